/*
 * Requests periodic ISA state syncs while a rental start or end is pending. Rental requests and
 * pending driver states set a shared boolean flow to true, and rental responses and idle or
 * service-trip states set it to false. A coroutine collects that flow and, while it is true,
 * publishes sync requests whenever the cow reports alive, for at most three minutes. onCreate must
 * run for the subscriptions and the collector to start.
 */
package feature.rental

import common.cow.CowAliveState
import common.cow.driver.DriverState
import common.di.Component
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.DirectDispatch
import org.threeten.bp.Duration

@Singleton
class PeriodicStateSync @Inject constructor(
  internal val dispatch: DirectDispatch,
  private val cowAliveState: CowAliveState,
) : Component, AutoCancelCx by AutoCancelCx("PeriodicStateSync") {
  /**
   * A StateFlow skips a value equal to the current one, so a repeated true during a sync does not
   * restart the three-minute window.
   */
  private val activeSync: MutableStateFlow<Boolean> = MutableStateFlow(false)

  private companion object {
    private val SYNC_TIMEOUT_MILLIS = Duration.ofMinutes(3).toMillis()
  }

  override fun onCreate() {
    dispatch.subscribe<CowRequest.EndRental> {
      activeSync.tryEmit(true)
    }
    dispatch.subscribe<CowRequest.StartRental> {
      activeSync.tryEmit(true)
    }
    dispatch.subscribe<CowRequest.MobileVCS> {
      activeSync.tryEmit(true)
    }
    dispatch.subscribe<CowResponse.StartRentUpdate> {
      activeSync.tryEmit(false)
    }
    dispatch.subscribe<CowResponse.EndRentalResult> {
      activeSync.tryEmit(false)
    }
    dispatch.subscribe<S2ISA.ISA_STATE_SYNC> {
      when (it.driverState) {
        DriverState.IDLE,
        DriverState.SERVICE_TRIP -> {
          activeSync.tryEmit(false)
        }

        DriverState.STARTRENTALPENDING -> {
          activeSync.tryEmit(true)
        }

        DriverState.ENDRENTALPENDING -> {
          activeSync.tryEmit(true)
        }

        else -> {
          // ignore
        }
      }
    }

    // periodic sync only while a rental change is pending
    launch {
      // collectLatest cancels a running sync as soon as the flag changes, so emitting false stops
      // the publishing at once.
      activeSync.collectLatest { sync ->
        if (sync) {
          requestPeriodicSync()
        }
      }
    }
  }

  private suspend fun requestPeriodicSync() {
    Log.info("requestPeriodicSync for up to three minutes ($SYNC_TIMEOUT_MILLIS ms)")
    withTimeoutOrNull(SYNC_TIMEOUT_MILLIS) {
      // Each new alive state cancels the running loop, so leaving Alive stops publishing until the
      // cow is Alive again.
      cowAliveState.flow().collectLatest {
        if (it != CowAliveState.AliveState.Alive) {
          // not alive: wait for the next state
          Log.verbose("requestPeriodicSync cancelled: $it")
          return@collectLatest
        }
        while (isActive) {
          // The first request goes out 16 seconds after Alive, not immediately.
          delay(16000L)
          dispatch.publish(UiEvent.RequestIsaSync())
        }
      }
      Log.verbose("requestPeriodicSync done")
    } ?: Log.trackedError("requestPeriodicSync timed out")

    // Resetting to false after a timeout lets a later true start a new cycle instead of being
    // skipped as equal.
    activeSync.tryEmit(false)
  }
}
