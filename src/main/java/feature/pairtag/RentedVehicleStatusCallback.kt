/*
 * Bridges dispatch callbacks into a producer channel: each received status is offered with
 * trySend, which never suspends inside the callback.
 */
package feature.pairtag

import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope

class RentedVehicleStatusCallback(
    private val producer: ProducerScope<CowResponse.RentedVehicleStatus>,
) : (CowResponse.RentedVehicleStatus) -> Unit {
    override fun invoke(subscribe: CowResponse.RentedVehicleStatus) {
        producer.trySend(subscribe)
    }
}
