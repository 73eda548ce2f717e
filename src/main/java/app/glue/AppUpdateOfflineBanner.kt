/*
 * Hooks into started BaseActivity instances and, while each is resumed, keeps its btnMainOffline
 * view in step with connectivity and the CowAliveState flow. updateOfflineState finds the view and
 * launches a lifecycle-bound collector, observeOfflineState merges and debounces both flows, and
 * updateBannerView rewrites visibility, text and click action for each distinct pair.
 */
package app.glue

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prironia.android.serviceapp.R
import common.auth.Authentication
import common.cow.CowAliveState
import common.di.Component
import common.net.Connectivity
import feature.base.BaseActivity
import feature.base.CommonUi
import feature.toolbox.EvaModeActivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.presentation.setGone
import lib.util.AutoCancelCx
import lib.util.ui.Activities

// Shows an offline banner in activities based on connectivity and the car's alive state
@Singleton
class AppUpdateOfflineBanner @Inject constructor(
    private val activities: Activities,
    private val connectivity: Connectivity,
    private val cowAliveState: CowAliveState,
    private val commonUi: CommonUi,
    val authentication: Authentication,
) : Component, AutoCancelCx by AutoCancelCx("AppUpdateOfflineBanner") {

    /**
     * Registers a start callback; only BaseActivity instances get a banner.
     */
    override fun onCreate() {
        activities.onStart {
            if (it is BaseActivity) updateOfflineState(it)
        }
    }

    private fun updateOfflineState(activity: BaseActivity) {
        if (activity is EvaModeActivity) {
            // banner is not visible because it will be blocked by evamode view
            // no need to check status
            return
        }
        // Layouts without the banner view are logged and skipped, so no collector is launched for
        // them.
        val view = activity.findViewById<View>(R.id.btnMainOffline)
        if (view == null) {
            Log.trackedError("no banner view in ${activity.javaClass.simpleName}")
            return
        }

        // repeatOnLifecycle starts collecting each time the activity reaches RESUMED and cancels
        // it when it drops below, so a paused activity stops updating its banner.
        val job = activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                observeOfflineState(activity)
            }
        }
        // the job is bound to the activity, not to this singleton
        with(activity) { job.autoCancel(::observeOfflineState.name) }
    }

    suspend fun observeOfflineState(activity: BaseActivity) {
        // Debounce by value: true connectivity or an Alive state passes at once, while a bad value
        // must hold for 2000 ms, so a drop that recovers within two seconds never reaches the
        // banner.
        combine(
            connectivity.flow().debounce { if (it) 0L else 2000L },
            cowAliveState.flow().debounce { if (it == CowAliveState.AliveState.Alive) 0L else 2000L }
        ) { a, b -> a to b }
            .onStart {
                // Seeds the current pair at once so the banner is set on resume without waiting on
                // the debounce; distinctUntilChanged then drops that pair if combine repeats it.
                emit(connectivity.flow().first() to cowAliveState.flow().first())
            }
            .distinctUntilChanged()
            .collectLatest {
                updateBannerView(activity, it.first, it.second)
            }
    }

    private fun updateBannerView(
        activity: BaseActivity,
        online: Boolean,
        cowAliveState: CowAliveState.AliveState
    ) {
        Log.info("online=$online cowAliveState=$cowAliveState")
        val view = activity.findViewById<TextView>(R.id.btnMainOffline)
        // Views tagged CONNECTIVITY_ONLY ignore the alive state and react only to the online flag.
        if (view.tag == "CONNECTIVITY_ONLY") {
            view.setOnClickListener { showNetworkSettings(activity) }
            view.setGone(online)
            view.text = when {
                !online -> "OFFLINE"
                else -> ""
            }
        } else {
            // The listener is replaced on each update and captures that update's values. Example:
            // online with Connecting opens settings, online with NoServiceAccount logs out, online
            // with Alive does nothing.
            view.setOnClickListener {
                if (!online) showNetworkSettings(activity)
                else {
                    if (cowAliveState == CowAliveState.AliveState.Offline) showNetworkSettings(activity)
                    else if (cowAliveState == CowAliveState.AliveState.Connecting) showNetworkSettings(activity)
                    else if (cowAliveState == CowAliveState.AliveState.NoServiceAccount) {
                        // logout is suspending, so it runs in a coroutine launched from the
                        // activity.
                        activity.launch {
                            authentication.logout()
                        }
                    }
                }

            }
            // Visible unless online and Alive; when offline the first branch wins, so the text is
            // OFFLINE whatever the alive state.
            view.setGone(online && cowAliveState == CowAliveState.AliveState.Alive)
            view.text = when {
                !online -> "OFFLINE"
                cowAliveState == CowAliveState.AliveState.Offline -> "OFFLINE (RENTAL)"
                cowAliveState == CowAliveState.AliveState.Connecting -> "OFFLINE (RENTAL)"
                cowAliveState == CowAliveState.AliveState.NoServiceAccount -> "NO SERVICE ACCOUNT"
                else -> ""
            }
        }
    }

    private fun showNetworkSettings(activity: BaseActivity) {
        try {
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            commonUi.toast("Please check airplane mode and mobile data connection")
        }
    }
}
