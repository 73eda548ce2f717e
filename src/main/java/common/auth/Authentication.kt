/*
 * Defines the authentication contract: login with a confirmation callback, logout, token freshness
 * checks, and an observable login state.
 */
package common.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

interface Authentication {
    enum class State {
        LoggedIn,
        LoggedOut,
        Stale,
    }

    data class Credentials(
        val username: String,
        val password: String,
    )

    val active: Boolean

    suspend fun login(credentials: Credentials, confirmLogin: suspend () -> Unit)

    suspend fun logout()

    fun isLoggedIn(): Boolean

    /**
     * Stale counts as logged in here; only LoggedOut maps to false.
     */
    fun isLoggedInFlow(): Flow<Boolean> = stateFlow().map { it != State.LoggedOut }

    fun isTokenCritical(): Boolean

    fun stateFlow(): Flow<State>

    suspend fun awaitFreshToken()

    fun notifyTokenExpired()
}
