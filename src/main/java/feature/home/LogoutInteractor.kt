/*
 * Logs users out or sends them to the login screen when authentication is lost. On creation it
 * subscribes to connection-failure events and hooks activity resume and pause, so each resumed
 * activity watches the login state while it is in front. Failure reasons are sorted into
 * token-expiry notices, forced logouts and ignored cases, and logout runs as a named coroutine job
 * behind a progress dialog.
 */
package feature.home

import common.auth.Authentication
import common.cow.CowAliveState
import common.di.Component
import common.net.Connectivity
import common.net.Connectivity.ConnectionFailed
import common.net.Connectivity.ConnectionFailed.Reason
import common.ux.Screens

import feature.base.CommonUi
import feature.base.NoAutoLogout
import feature.base.ProgressDialogType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch
import lib.util.tryCatching
import lib.util.ui.Activities

@Singleton
class LogoutInteractor @Inject constructor(
    private val dispatch: DirectDispatch,
    private val activities: Activities,
    val auth: Authentication,
    private val ui: CommonUi,
    val screens: Screens,
    val cowAliveState: CowAliveState,
) : Component, AutoCancelCx by AutoCancelCx("LegacySyncEvents") {

    /**
     * Registers every hook this class uses; nothing is watched until this runs.
     */
    override fun onCreate() {
        dispatch.subscribe(Connectivity.ConnectionFailed::class.java, ::onConnectionFailed)

        // Whenever an activity resumes, watch the login state and show the login screen
        // once logged out; activities implementing [NoAutoLogout] are skipped.
        // The watch is cancelled again when the activity pauses.
        activities.onResume {
            if (it is NoAutoLogout) return@onResume
            autoLogout()
        }
        activities.onPause {
            cancelJob("autoLogout")
        }
    }

    private fun autoLogout() {
        autoCancel(launch {
            // collectLatest cancels the previous handler on each new value, and every false
            // emission launches the login screen again.
            auth.isLoggedInFlow().collectLatest { isLoggedIn ->
                if (!isLoggedIn) {
                    // The login target's flag is true only when the alive state is
                    // NoServiceAccount.
                    screens.launch(Screens.Target.Login(cowAliveState.now() == CowAliveState.AliveState.NoServiceAccount))
                }
            }
        }, "autoLogout")
    }

    private fun onConnectionFailed(failedIntent: ConnectionFailed) {
        Log.verbose("connection failed: ${failedIntent.reason} ${failedIntent.detail.orEmpty()}")
        // Transient or expiry reasons only notify authentication of an expired token; invalid or
        // unauthorized reasons force a logout and a toast naming the reason; any other reason is
        // only logged.
        when (failedIntent.reason) {
            Reason.ConnectionFailed,
            Reason.AuthenticationLost,
            Reason.ConnectionLost,
            Reason.TokenExpired -> {
                auth.notifyTokenExpired()
            }

            Reason.TokenInvalid,
            Reason.NotAuthorized,
            Reason.AuthenticationFailed -> {
                Log.warn("onConnectionFailed ${failedIntent.reason} - triggering log out")
                logout()
                ui.toast(R.string.main_connection_error, failedIntent.reason.name)
            }

            else -> Unit
        }
    }

    fun logout() {
        Log.info("trigger logout")
        ui.showProgress(ProgressDialogType.Logout)
        // The job is named doLogout, and tryCatching keeps a failing auth.logout from escaping the
        // coroutine.
        autoCancel(launch { tryCatching { auth.logout() } }, "doLogout")
    }
}
