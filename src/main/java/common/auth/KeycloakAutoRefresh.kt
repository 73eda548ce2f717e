/*
 * Keeps a Keycloak token fresh in the background while the app is in the foreground, online and
 * not logged out. onCreate starts a loop that reruns autoRefreshWhenActive after any failure. That
 * method merges lifecycle, connectivity and login state into one boolean flow, publishes it in
 * active, and runs the polling loop while the value is true. collectLatest cancels a running poll
 * as soon as the condition turns false. updateToken is shared by the poll and updateTokenNow, and
 * deletes the stored login on some failures.
 */
package common.auth

import core.domain.EnvironmentMissing
import common.AppBuildConfig
import common.di.Component
import common.net.Connectivity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.foregroundFlow
import lib.util.tryCatching
import androidx.lifecycle.Lifecycle
import retrofit2.HttpException

@Singleton class KeycloakAutoRefresh @Inject constructor(
   private val buildConfig : AppBuildConfig,
   private val lifecycle: Lifecycle,
   private val connectivity: Connectivity,
   internal val storage : KeycloakStorage,
   internal val api: KeycloakApi
) : Component, AutoCancelCx by AutoCancelCx("KeycloakAutoRefresh") {

   /**
    * Holds the last computed foreground-online-logged-in value; it stays false until the first
    * emission.
    */
   val active = MutableStateFlow(false)

   override fun onCreate() {
      launch {
         // resilient automatic refresh: restart whenever the coroutine fails
         while (isActive)
            // A failure is logged and the loop restarts at once, with no delay between attempts.
            tryCatching {
               autoRefreshWhenActive()
            }.onFailure { t ->
               Log.error(t)
               Log.trackedError { t }
            }
      }
   }

   internal suspend fun autoRefreshWhenActive() {
      // refresh only while in foreground, online and logged in
      lifecycle.foregroundFlow()
         .distinctUntilChanged()
         .transformLatest { event ->
            emitAll(
               if (event == Lifecycle.Event.ON_START)
                  onlineAndLoggedInFlow()
               else flowOf(false)
            )
         }
         .distinctUntilChanged()
         .collectLatest { onlineAndLoggedIn ->
            active.update { onlineAndLoggedIn }
            val logLevel = if (buildConfig.TEST_OPTIONS) Log.Level.WARN else Log.Level.INFO
            if (onlineAndLoggedIn) {
               Log.log(logLevel, "start keycloak auto-refresh ${storage.state()}")
               autoRefresh()
            } else {
               Log.log(logLevel, "offline || logged out || background -> KeycloakAutoRefresh idle")
            }
         }
   }

   /**
    * Emits only after both sources have emitted; Stale counts as logged in, so a stale token still
    * keeps refreshing active.
    */
   internal fun onlineAndLoggedInFlow() = connectivity.observeCx().combine(
      storage.stateFlow().map { it != Authentication.State.LoggedOut }
   ) { online, loggedIn -> online && loggedIn }

   private suspend fun autoRefresh() {
      // The first check comes 30 s after becoming active and repeats every 30 s; a LoggedIn token
      // is refreshed only when storage reports it time-critical.
      val sleep = 30_000L
      delay(sleep)
      while (isActive) {
         when (storage.state()) {
            Authentication.State.LoggedOut ->
               Log.error("started while logged out - check lifecycle")
            Authentication.State.LoggedIn ->
               if (storage.isTokenTimeCritical())
                  updateToken()
            Authentication.State.Stale ->
               // token needs refresh
               updateToken()
            else -> {}
         }
         delay(sleep)
      }
   }

   private suspend fun updateToken() {
      Log.verbose { "updateToken ${storage.state()}" }
      tryCatching { api.refresh() }
         .onSuccess { storage.updateToken(it) }
         .onFailure {
            // A missing environment or an HTTP 400 deletes the stored login, and any other error
            // keeps it, so the next 30 s tick retries.
            if (it is EnvironmentMissing) {
               Log.error(it, "failed updating keycloak token - missing environment - auto-logout")
               storage.deleteLogin()
            } else if (it is HttpException && it.code() == 400) {
               val errorBody = it.response()?.errorBody()?.string()
               Log.error("failed updating keycloak token - logging out after $errorBody")
               storage.deleteLogin()
            } else {
               Log.error(it, "failed updating keycloak token - auto-retrying")
            }
         }
   }

   fun updateTokenNow() {
      // Only states other than LoggedOut and LoggedIn, such as Stale, start an immediate refresh
      // in this component's scope.
      when (storage.state()) {
         Authentication.State.LoggedOut ->
            Log.warn("updateTokenNow ${storage.state()} - should not call")
         Authentication.State.LoggedIn ->
            Log.verbose("updateTokenNow ${storage.state()} - ignored - handled by CowDriver")
         else ->
            launch { updateToken() }
      }
   }
}
