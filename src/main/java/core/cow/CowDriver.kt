/*
 * Keeps a COW connection bound while the user is logged in and online, and unbinds it otherwise,
 * driven by the injected lifecycle. onStart launches observeAuthState, which repeatedly runs
 * doObserveAuthState. That method folds authentication state, connectivity and the forcedReconnect
 * flag into one boolean, which startStopCow turns into bind or unbind. forceReconnect pulses that
 * flag to drop and re-establish the connection, and onStop cancels the driver and unbinds after a
 * delay. initialConnectAfterStart is shared between onStart and startStopCow so that only the
 * first bind after a start waits for a fresh token.
 */
package core.cow

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.prironia.android.base.configuration.Environment
import common.auth.Authentication
import common.auth.Authentication.State.LoggedIn
import common.auth.CurrentEnvironment
import common.cow.CowAliveState.AliveState
import common.di.Component
import common.di.ConfigurationReadiness
import common.net.Connectivity
import common.net.Connectivity.ConnectionFailed
import common.net.Connectivity.ConnectionFailed.Reason
import feature.base.UiEvent.RequestIsaSync
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

class CowDriver @Inject constructor(
    private val lifecycle: Lifecycle,
    private val dispatch: DirectDispatch,
    private val connectivity: Connectivity,
    private val authentication: Authentication,
    private val environment: CurrentEnvironment,
    private val cowConnection: CowConnection,
    private val configurationReadiness: ConfigurationReadiness,
) : Component, AutoCancelCx by AutoCancelCx("CowDriver") {

    /**
     * Current observing job, cleared when it completes so onStart can tell whether it must launch
     * a new one.
     */
    private var driver: Job? = null

    /**
     * Set on every onStart; makes the next non-null bind await a fresh token first, then
     * startStopCow clears it.
     */
    private var initialConnectAfterStart = false
    /**
     * While true, the combined connect condition is false, so the connection is dropped;
     * forceReconnect holds it true for one second.
     */
    private val forcedReconnect = MutableStateFlow(value = false)

    /**
     * NotAuthorized, TokenInvalid and AuthenticationFailed return false, so those failures never
     * trigger a forced reconnect; every other reason does.
     */
    private fun shouldTryReconnect(reason: Reason) = when (reason) {
        Reason.ConnectionFailed -> true
        Reason.ConnectionLost -> true
        Reason.NotAuthorized -> false
        Reason.AuthenticationLost -> true
        Reason.TokenExpired -> true
        Reason.TokenInvalid -> false
        Reason.AuthenticationFailed -> false
    }

    override fun onCreate() {
        // A sync request either pulses a full reconnect or only publishes an ISA2S connect
        // payload.
        dispatch.subscribe<RequestIsaSync> { event ->
            if (event.reconnect) {
                forceReconnect()
            } else {
                dispatch.publish(ISA2S(ISA2SPayload.ISA_CONNECT))
            }
        }

        // Reconnects only when the reason is retryable, the device is online and authentication is
        // active; any failed check drops the event.
        dispatch.subscribe<ConnectionFailed> { event ->
            val shouldReconnect = shouldTryReconnect(event.reason)
            if (!shouldReconnect) return@subscribe

            val isOnline = connectivity.isOnline()
            if (!isOnline) {
                return@subscribe
            }

            val isLoggedIn = authentication.active
            if (!isLoggedIn) {
                return@subscribe
            }

            forceReconnect()
        }

        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                Log.verbose { "start driving cow lololo---" }

                initialConnectAfterStart = true
                // Cancelling the delayed stop means a stop followed quickly by a start keeps the
                // connection instead of unbinding it.
                cancelJob("onStopDelayed")

                // Skips launching a second collector while a previous job is still active.
                if (driver?.isActive != true) {
                    val job = observeAuthState()
                    job.invokeOnCompletion {
                        driver = null
                    }
                    driver = job
                } else {
                    Log.info("not restarting - still running")
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                Log.verbose { "stop driving cow" }
                driver?.cancel()
                driver = null
                // If the connection is Alive, unbinding waits 30 s, which leaves a window for
                // onStart to cancel it via the "onStopDelayed" key; otherwise it unbinds at once.
                launch {
                    if (cowConnection.now() == AliveState.Alive) {
                        delay(30_000L)
                    }
                    Log.info("stop driving cow now")

                    cancelChildren()
                    // Reset so that a reconnect pulse cut short here cannot leave the flag true
                    // and block the next bind.
                    forcedReconnect.value = false
                    cowConnection.unbind(true)
                }.autoCancel("onStopDelayed")
            }
        })
    }

    /**
     * Flag goes true (condition false, unbind), then false after 1 s (condition true again, bind),
     * provided the user is still logged in and online.
     */
    private fun forceReconnect() {
        launch {
            Log.info("forcing reconnect")
            forcedReconnect.emit(value = true)
            delay(1_000L)
            forcedReconnect.emit(value = false)
        }.autoCancel("forcedReconnect")
    }

    /**
     * Restarts doObserveAuthState after any non-cancellation error; CancellationException is
     * rethrown so that cancelling from onStop ends the loop.
     */
    private fun observeAuthState(): Job = launch {
            while (isActive) {
                try {
                    doObserveAuthState()
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                    Log.trackedError("CowDriver failed - restarting after $t")
                    Log.error(t, "CowDriver failed - restarting")
                }
            }
        }.also { job ->
            job.invokeOnCompletion {
                Log.verbose("observeAuthState gone")
            }
            job.autoCancel("observeAuthState")
        }

    /**
     * onStart(false) plus distinctUntilChanged gives an initial unbind and then only transitions.
     * For example, logged in, online and not forced gives true, acquires an env and binds; a
     * forced pulse then gives false, null, and unbinds.
     */
    private suspend fun doObserveAuthState() {
        authentication.stateFlow()
            .map { it == LoggedIn }
            .combine(connectivity.observeCx()) { loggedIn, online ->
                loggedIn && online
            }
            .combine(forcedReconnect) { loggedInAndOnline, forceReconnect ->
                loggedInAndOnline && !forceReconnect
            }
            .onStart { emit(false) }
            .distinctUntilChanged()
            .map { shouldConnect ->
                if (shouldConnect) {
                    environment.acquireCx()
                } else {
                    null
                }
            }
            .mapLatest { env ->
                if (BuildConfig.FAKE_COW_DELAY && Math.random() > 0.7) {
                    Log.warn("FAKE_COW_DELAY")
                    delay(15_000L)
                }
                env
            }
            .collect { env ->
                startStopCow(env)
            }
    }

    /**
     * A null env unbinds; otherwise the bind waits for a fresh token (first bind after onStart
     * only) and for configuration readiness.
     */
    private suspend fun startStopCow(env: Environment?) {
        Log.info("startStopCow env=${env?.name} initialConnect=$initialConnectAfterStart")

        if (env == null) {
            cowConnection.unbind()
        } else {
            if (initialConnectAfterStart) {
                authentication.awaitFreshToken()
            }
            // Cleared only after the token wait returns, so if it throws, the restarted attempt
            // also waits for a fresh token.
            initialConnectAfterStart = false

            // Wait for configuration to be ready before binding
            Log.verbose { "Waiting for configuration to be ready before binding COW" }
            configurationReadiness.awaitReady()
            Log.verbose { "Configuration ready, proceeding with COW bind" }

            cowConnection.bind(env)
        }
    }
}
