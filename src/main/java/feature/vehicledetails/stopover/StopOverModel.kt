/*
 * Runs stopover start and end requests for the rented vehicle as one cancellable background job
 * and marks the state busy while it runs. Each request waits until three seconds have passed since
 * the last finished action, then calls tryStopover through autoRetryResult. Failures are logged
 * and sent to the screen as a NotifyError effect.
 */
package feature.vehicledetails.stopover

import androidx.annotation.VisibleForTesting
import common.cow.vehicle.Vehicle
import common.rental.RentedVehicle
import common.rental.StopoverExecution
import common.ux.Screens
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import lib.logging.Log
import lib.util.BaseViewModel
import lib.util.Clock
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.autoRetryResult
import org.threeten.bp.Duration
import org.threeten.bp.Instant

class StopOverModel @Inject constructor(
  private val clock: Clock,
  private val rentedVehicle: RentedVehicle,
  private val stopover: StopoverExecution,
  private val screens: Screens
) : BaseViewModel<StopOverState>(StopOverState(), "VehicleDetailActivityModel"), Effects by Effects(),
  ScreenEffects<StopOverEffect> {

  /**
   * Set when an action finishes, whether it succeeded or failed; null until the first one, so the
   * first action never waits.
   */
  private var lastStopoverAction: Instant? = null

  fun startStopover() = stopover { s, v -> s.startStopover(v) }

  fun endStopover() = stopover { s, v -> s.endStopover(v) }

  fun endRental() = screens.launch(Screens.Target.EndRental)

  private fun stopover(action: suspend (StopoverExecution, Vehicle) -> Boolean) {
    // Only one stopover job runs at a time: a new request cancels any job still running under the
    // same key.
    cancelJob(JOB_STOPOVER)

    launch {
      Log.info("stopover action start")
      update(false) { it.copy(actionBusy = true) }

      // keep at least 3 seconds between two stopover actions
      lastStopoverAction?.let {
        val minTime = it.plusSeconds(3)
        if (clock.instant().isBefore(minTime)) {
          Log.trackedError("quick stopover actions - delaying")
          // E.g. last action at 10.0 s and now 11.2 s gives minTime 13.0 s and a delay of 1800 ms.
          val delay = Duration.between(clock.instant(), minTime).toMillis()
          Log.verbose("delay ${delay}ms")
          delay(delay)
        }
      }

      autoRetryResult {
        tryStopover(action)
      }.onSuccess {
        Log.info("stopover complete")
      }.onFailure {
        Log.trackedError("stopover failed: $it")
        emitScreenEffect(StopOverEffect.NotifyError(it))
      }

      lastStopoverAction = clock.instant()
      yield()
      update(false) { it.copy(actionBusy = false) }
    }.autoCancel(JOB_STOPOVER)
  }

  @VisibleForTesting
  internal suspend fun tryStopover(
    action: suspend (StopoverExecution, Vehicle) -> Boolean
  ) {
    // The 15000 ms limit covers both fetching the vehicle and the action; a null vehicle or a
    // false result throws, which counts as a failure.
    withTimeout(15000) {
      val vehicle = checkNotNull(rentedVehicle.acquireCurrent()) { "null vehicle" }
      check(action(stopover, vehicle)) { "stopover action failed" }
    }
  }

  companion object {
    private const val JOB_STOPOVER = "stopover"
  }
}
