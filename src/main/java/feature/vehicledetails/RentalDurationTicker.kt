package feature.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.threeten.bp.Instant
import kotlinx.coroutines.flow.update

/**
 * Updates [VehicleDetailState.rentalDurationMinutes] with the rental duration (minutes since
 * [startMillis]) every [NEXT_INTERVAL] milliseconds until the [scope] is no longer active.
 * A null [startMillis] clears the value once.
 */
internal class RentalDurationTicker(
  private val scope: CoroutineScope,
  private val model: VehicleDetailModel,
) {

  suspend operator fun invoke(startMillis: Long?) {
    // Clears the value once and returns without entering the loop.
    if (startMillis == null) {
      model.data.update { it.copy(rentalDurationMinutes = null) }
      return
    }

    // Ends once the scope is cancelled; delay also throws CancellationException then.
    while (scope.isActive) {
      val tripDuration = model.clock.durationFrom(
        Instant.ofEpochMilli(startMillis),
      )
      // A start five minutes ago writes 5.
      model.data.update { it.copy(rentalDurationMinutes = tripDuration.toMinutes()) }
      // NEXT_INTERVAL is in milliseconds, so this refreshes every 30 ms.
      delay(NEXT_INTERVAL)
    }
  }

  companion object {
    const val NEXT_INTERVAL = 30L
  }
}
