/*
 * Implements Authentication by passing state and token queries to storage, network calls to the
 * API and expiry handling to auto-refresh. Login and logout both emit tracking events. Login saves
 * the token before running the caller's confirmation and deletes it again if either step fails.
 */
package common.auth

import common.ux.Tracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import lib.logging.Log
import lib.util.tryCatching

@Singleton
class KeycloakAuthentication @Inject constructor(
    internal val api: KeycloakApi,
    private val storage: KeycloakStorage,
    private val autoRefresh: KeycloakAutoRefresh,
    private val tracking: Tracking,
) : Authentication {

    override val active: Boolean
        get() = autoRefresh.active.value

    override fun isLoggedIn(): Boolean = storage.state() != Authentication.State.LoggedOut

    override fun isTokenCritical(): Boolean = storage.isTokenTimeCritical()

    override fun stateFlow(): Flow<Authentication.State> = storage.stateFlow()

    override suspend fun awaitFreshToken() {
        storage.awaitFreshToken()
    }

    override suspend fun login(credentials: Authentication.Credentials, confirmLogin: suspend () -> Unit) {
        tracking.track(Tracking.Event.Login(credentials.username))

        // A failed API call is logged, then tracked with its message, or with the exception class
        // name when the message is null or blank, and then rethrown.
        val token = runCatching { api.login(credentials) }.getOrElse {
            Log.error(it, "login failed")
            tracking.track(Tracking.Event.LoginFailed(it.message?.takeIf { it.isNotBlank() } ?: it.javaClass.simpleName))
            throw it
        }

        // If saving or confirmLogin throws, the stored login is deleted so no unconfirmed session
        // remains, and the error still propagates.
        runCatching {
            storage.saveLogin(credentials.username, token)
            confirmLogin()
        }.onFailure {
            Log.trackedError("checking account failed - deleting login")
            storage.deleteLogin()
            throw it
        }
    }

    override suspend fun logout() {
        tracking.track(Tracking.Event.Logout(storage.username.toString()))
        // A failing server logout is only logged; local tokens are deleted regardless.
        tryCatching {
            api.logout()
        }.onFailure {
            Log.error(it, "failed logging out - ignored - clearing tokens")
        }
        storage.deleteLogin()
    }

    override fun notifyTokenExpired() {
        autoRefresh.updateTokenNow()
    }
}
