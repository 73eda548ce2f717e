/*
 * Application entry point that, on startup, sets up date-time support and logging, seeds the
 * persistent blackboard and then starts every injected component through the supervisor. About
 * half a second later it starts an ANR watchdog that reports main-thread stalls as trimmed stack
 * traces.
 */
package app

import android.app.Application
import app.logging.initLogging
import com.prironia.android.serviceapp.R
import com.github.anrwatchdog.ANRWatchDog
import com.jakewharton.threetenabp.AndroidThreeTen
import common.data.PersistentBlackboard
import dagger.hilt.android.HiltAndroidApp
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.SafeMainScope

@HiltAndroidApp
class AppMain : Hilt_AppMain() {

    @Inject internal lateinit var blackboard: PersistentBlackboard
    @Inject internal lateinit var supervisor: AppMainSupervisor

    override fun onCreate() {
        AndroidThreeTen.init(this)
        initLogging(this)

        // Hilt injects the fields here, so blackboard and supervisor can only be used after this
        // call.
        super.onCreate()
        blackboard.onCreate(this)
        supervisor.onCreate()

        SafeMainScope("AppMain").apply {
            launch {
                // The watchdog starts 500 ms after onCreate returns, so main-thread startup work
                // is not watched.
                delay(500)
                initAnrWatchDog()
            }
        }
    }

    // Skips platform frames and strips the lowercase package prefix from the rest
    private fun Array<StackTraceElement>.filtered() = this
            .mapNotNull {
                when {
                    it.className.startsWith("android.") -> null
                    it.className.startsWith("com.android.") -> null
                    it.className.startsWith("java.") -> null
                    else -> it
                }
            }
            .map { it.toString().replaceFirst("[a-z.]*".toRegex(), "") }

    private fun initAnrWatchDog() {
        ANRWatchDog()
                .setReportMainThreadOnly()
                .setANRListener { anr ->
                    val first = anr?.stackTrace?.filtered()?.take(7) ?: listOf()
                    // Up to seven frames of the ANR and seven of its cause are combined, and
                    // nothing is logged when both are empty.
                    val firstCause = anr?.cause?.stackTrace?.filtered()?.take(7) ?: listOf()

                    (first + firstCause)
                            .takeIf { it.isNotEmpty() }
                            ?.also { Log.trackedError("ANR:$it") }
                            ?.also { Log.error(anr, "Application is not responding") }
                }
                .start()
    }

    private fun PersistentBlackboard.onCreate(application: Application) {
        set(PersistentBlackboard.Key.GoogleMapsApiKey, application.getString(R.string.google_maps_api_key))
        set(PersistentBlackboard.Key.VersionApp, "10.2.50.5126-F4DD96FB0")
        set(PersistentBlackboard.Key.VersionCode, "5126")
        set(PersistentBlackboard.Key.VersionCow, "5.0.469476")
        // The UUID is written only when absent, so it stays the same across launches while the
        // other keys are rewritten on every start.
        if (get(PersistentBlackboard.Key.AppUuid) == null) {
            set(PersistentBlackboard.Key.AppUuid, UUID.randomUUID().toString())
        }
    }
}
