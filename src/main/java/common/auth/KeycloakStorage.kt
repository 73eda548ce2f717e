/*
 * Keeps Keycloak login data (access and refresh tokens, validity seconds, last update time and
 * user name) in a PersistentBlackboard and derives the login state from it. updateToken writes the
 * token fields and emits a new instant on tokenUpdate, which awaitFreshToken watches. deleteLogin
 * clears every key again. stateFlow recomputes the state only when the refresh token key changes.
 */
package common.auth

import common.data.PersistentBlackboard
import common.data.PersistentBlackboard.Key.AccessToken
import common.data.PersistentBlackboard.Key.LastTokenUpdateEpochMillis
import common.data.PersistentBlackboard.Key.RefreshToken
import common.data.PersistentBlackboard.Key.TokenValiditySeconds
import common.data.PersistentBlackboard.Key.UserName
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import lib.logging.Log
import lib.util.Clock
import lib.util.DirectDispatch
import lib.util.ellipsized

@Singleton
class KeycloakStorage @Inject constructor(
  private val blackboard: PersistentBlackboard,
  private val dispatch: DirectDispatch,
  private val clock: Clock
) {

  /**
   * Holds the instant of the last token update; as a StateFlow it hands its current value to new
   * collectors at once, so awaitFreshToken checks immediately and then again after each update.
   */
  private val tokenUpdate = MutableStateFlow(clock.instant())

  fun stateFlow(): Flow<Authentication.State> = blackboard.flow(PersistentBlackboard.Key.RefreshToken)
    .map { state() }
    .distinctUntilChanged()
    .onEach { Log.verbose { "forwarding keycloak state=$it" } }


  /**
   * True when no refresh token is stored or the age passes two thirds of the validity; with 300 s
   * validity, max is 300 * 2 / 3 = 200, so an age of 201 s is critical.
   */
  fun isTokenTimeCritical(): Boolean {
    val age = tokenAgeSeconds()
    // critical once two thirds of the validity period have passed
    val max = tokenValiditySeconds() * 2 / 3

    if (age > max)
      Log.verbose { "isTokenTimeCritical? age $age > $max critical" }

    return blackboard[PersistentBlackboard.Key.RefreshToken] == null || age > max
  }

  private fun tokenAgeSeconds(): Long {
    val now = clock.instant().toEpochMilli()
    // A missing timestamp counts as epoch zero, giving a huge age that makes the token critical
    // and stale.
    val then =
      blackboard[PersistentBlackboard.Key.LastTokenUpdateEpochMillis] ?: 0L

    return (now - then) / 1000
  }


  private fun tokenValiditySeconds(): Long =
    blackboard[PersistentBlackboard.Key.TokenValiditySeconds]
      ?: DEFAULT_TOKEN_VALIDITY_SECONDS


  /**
   * Strict comparison: with 300 s validity an age of 299 s is valid and 300 s is stale.
   */
  private val isTokenTimeValid get() = tokenAgeSeconds() < tokenValiditySeconds()

  fun state(): Authentication.State {

    // A null or blank access token yields LoggedOut whatever the token age.
    val hasAccess = blackboard[PersistentBlackboard.Key.AccessToken].isNullOrBlank().not()

    val state = if (hasAccess.not())
      Authentication.State.LoggedOut
    else
      when (isTokenTimeValid) {
        true -> Authentication.State.LoggedIn
        false -> Authentication.State.Stale
      }

    return state
  }

  val username : String?
  get() = blackboard.get(PersistentBlackboard.Key.UserName)


  fun saveLogin(username: String, it: KeycloakApi.Token) {
    Log.info("saveLogin $username ${it.toString().ellipsized()}")
    updateToken(it)

    blackboard[UserName] = username
  }


  fun updateToken(it: KeycloakApi.Token) {
    Log.info("updateToken ${it.toString().ellipsized()}")
    dispatch.publish(AccessTokenUpdate(it.access_token))
    blackboard[LastTokenUpdateEpochMillis] = clock.instant().toEpochMilli()
    blackboard[RefreshToken] = it.refresh_token
    blackboard[AccessToken] = it.access_token
    blackboard[TokenValiditySeconds] = it.expires_in.toLong()
    // Emitted after all writes, so awaitFreshToken rechecks against the new values.
    tokenUpdate.tryEmit(clock.instant())
  }

  /**
   * Returns an empty string when no refresh token is stored.
   */
  fun loadRefreshToken(): String = blackboard[RefreshToken] ?: ""

  fun deleteLogin() {
    Log.info("deleteLogin")

    blackboard[LastTokenUpdateEpochMillis] = null
    blackboard[RefreshToken] = null
    blackboard[AccessToken] = null
    blackboard[TokenValiditySeconds] = null
    blackboard[UserName] = null
  }


  /**
   * A timeout is only logged and the function returns normally, so callers may still hold a
   * critical token.
   */
  internal suspend fun awaitFreshToken() {
    Log.info("awaitFreshToken")
    val outcome = withTimeoutOrNull(5_000) {
      tokenUpdate.first { !isTokenTimeCritical() }
      Log.info("got fresh token in time")
    }

    if (outcome == null)
      Log.trackedError("fresh token timeout - ignored")
  }

  private companion object {

    /**
     * Used whenever no validity has been stored yet.
     */
    @Deprecated("use keycloak config one, if present")
    const val DEFAULT_TOKEN_VALIDITY_SECONDS = 300L
  }

}
