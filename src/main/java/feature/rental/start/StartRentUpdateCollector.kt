/*
 * Handles each start-rent update by passing it to the model first. It then cancels the job
 * labelled "startRentalPending fallback" and stops periodic sync, so neither keeps running once an
 * update has arrived.
 */
package feature.rental.start

import feature.base.CowResponse.StartRentUpdate
import kotlinx.coroutines.flow.FlowCollector
import lib.logging.Log

internal class StartRentUpdateCollector(private val model: StartRentalActivityModel) : FlowCollector<StartRentUpdate> {
    override suspend fun emit(value: StartRentUpdate) {
        Log.info("StartRentUpdate $value")

        model.onStartRentUpdate(value)
        model.cancelJob("startRentalPending fallback")
        model.cancelPeriodicSync()
    }
}
