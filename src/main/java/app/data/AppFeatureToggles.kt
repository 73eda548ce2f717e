/*
 * Fetches the app's feature toggles over REST each time the lifecycle starts, and saves them in
 * persistent settings. On start, a coroutine waits until the device is connected and takes the
 * first environment emitted while connected. It passes that environment to enqueueRestCall, which
 * builds the URL from the environment host, the stored location id and the app version. The
 * response callback replaces the saved toggles on success and logs any failure.
 */
package app.data

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.prironia.android.base.configuration.Environment
import common.auth.CurrentEnvironment
import common.data.PersistentBlackboard
import common.di.Component
import common.misc.VersionInfo
import common.net.Connectivity
import common.network.legacy.LegacyClient
import common.ux.PersistentSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.SuperIoScope

@Singleton
class AppFeatureToggles @Inject internal constructor(
    private val lifecycle: Lifecycle,
    private val blackboard: PersistentBlackboard,
    private val versionInfo: VersionInfo,
    private val connectivity: Connectivity,
    private val environment: CurrentEnvironment,
    private val settings: PersistentSettings,
    private val client: LegacyClient
) : Component, AutoCancelCx by AutoCancelCx(SuperIoScope("AppFeatureToggles")) {

    override fun onCreate() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Once connected, load the toggles for the first available environment
                launch {
                    // transformLatest cancels the inner environment collection whenever
                    // connectivity changes, so nothing is emitted while disconnected and
                    // firstOrNull keeps waiting; no call is made if the flow completes without an
                    // environment.
                    connectivity.observeCx().transformLatest { isConnected ->
                        if (isConnected) emitAll(environment.flow()) else emitAll(emptyFlow())
                    }.firstOrNull()?.let(::enqueueRestCall)
                }.autoCancel("update")
            }
        })
    }

    private fun enqueueRestCall(environment: Environment) = client.get(
        url = getUrl(environment),
        responseType = ResponseList::class.java
    ) { result ->
        result.onSuccess {
            // Nulls are dropped and duplicates collapse into the set; an empty list clears any
            // toggles stored before.
            settings.featureToggles = it.orEmpty().filterNotNull().toSet()
            if (it.isNotEmpty()) Log.info("feature toggles received: $it")
        }
        result.exceptionOrNull()?.let { error ->
            Log.error(error, "failed loading feature toggles")
        }
    }

    private fun getUrl(env: Environment) = Uri.parse(env.free2moveHost)
        .buildUpon()
        .appendEncodedPath("api/rental/appdata/v1/external/featuretoggles/service")
        .appendQueryParameter("locationId", "${blackboard.get(PersistentBlackboard.Key.LocationId)}")
        .appendQueryParameter("operatingSystem", "Android")
        .appendQueryParameter("appVersion", versionInfo.plainVersionName)
        .build().toString()

    /**
     * Concrete subclass gives the client a class token that keeps the String? element type, which
     * a generic ArrayList class literal cannot carry.
     */
    private class ResponseList : ArrayList<String?>()

}
