/*
 * Opens one of three web pages whose addresses come from string resources. The version-check page
 * goes straight to a plain ACTION_VIEW intent. The others open in a Chrome Custom Tab with toolbar
 * colours for light and dark mode, binding the Custom Tabs service first if no bind has succeeded
 * yet. If binding or launching throws, launchCustomTab falls back to the same ACTION_VIEW intent,
 * so the page can still open in whatever app handles the link.
 */
package app.ux

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.prironia.android.serviceapp.R
import common.ux.WebNavigation
import javax.inject.Inject
import lib.logging.Log

class AppWebNavigation @Inject constructor(val context: Context) : WebNavigation {
    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private val chromePackageName: String = "com.android.chrome"
    /**
     * Holds the result of the last bind attempt; once true, later launches skip binding, while a
     * failed bind is retried on the next launch.
     */
    private var isBound: Boolean = false

    override fun launchUrl(target: WebNavigation.Target) {
        val uri: Uri = uriFor(target)

        if (target != WebNavigation.Target.CheckVersion) {
            launchCustomTab(uri)
        } else {
            launchIntent(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun launchCustomTab(uri: Uri) {
        runCatching {
            if (!isBound) {
                isBound = CustomTabsClient.bindCustomTabsService(context, chromePackageName, serviceConnection)
            }
            val customTabs = customTabsIntent
            // The tab launches without waiting for the asynchronous connection; connecting only
            // stores the client, warms it up and opens a session.
            customTabs.launchUrl(context, uri)
        }.onFailure {
            Log.info { "launchCustomTab onFailure: $context \n uri: $uri" }
            launchIntent(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun launchIntent(intent: Intent) {
        // Needed because context is not known to be an Activity, and starting an activity from any
        // other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Rebuilt on every read, so each launch gets a fresh intent with its own flags.
     */
    private val customTabsIntent: CustomTabsIntent
        get() {
            val defaultColorSchemeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(context.getColor(R.color.c2g_blue))
                .build()
            val darkModeParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(context.getColor(R.color.premium_blue))
                .build()
            val customTabsIntent = CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(defaultColorSchemeParams)
                .setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, darkModeParams)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .build()
            // Pinning the package to Chrome makes the launch throw when Chrome cannot handle it,
            // which triggers the ACTION_VIEW fallback.
            customTabsIntent.intent.setPackage(chromePackageName)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return customTabsIntent
        }

    private val serviceConnection: CustomTabsServiceConnection =
        object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(
                componentName: ComponentName, customTabsClient: CustomTabsClient
            ) {
                client = customTabsClient
                client?.warmup(0L)

                session = client?.newSession(null)
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                client = null
            }
        }

    private fun uriFor(target: WebNavigation.Target): Uri {
        return when (target) {
            WebNavigation.Target.FeedbackForm -> Uri.parse(context.getString(R.string.url_feedback))
            WebNavigation.Target.CheckVersion -> Uri.parse(context.getString(R.string.url_firebase_update))
            WebNavigation.Target.Imprint -> Uri.parse(context.getString(R.string.url_imprint))
        }
    }
}
