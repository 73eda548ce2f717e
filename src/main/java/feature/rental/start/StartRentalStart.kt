/*
 * Runs startRentalUpdate for the account and PIN inside the collector's tryCatching, then unwraps
 * the result and emits the update.
 */
package feature.rental.start

import feature.base.CowResponse
import kotlinx.coroutines.flow.FlowCollector
import lib.util.tryCatching

internal suspend fun StartRentalActivityModel.startRentalStart(
    collector: FlowCollector<CowResponse.StartRentUpdate>,
    accountId: Long,
    pin: String
) {
    val result = collector.tryCatching {
        startRentalUpdate(accountId, pin)
    }

    val update = unwrap(result)
    collector.emit(update)
}
