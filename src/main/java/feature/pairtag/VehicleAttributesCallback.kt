/*
 * Bridges dispatch callbacks into a producer channel: each vehicle-attributes response is offered
 * with trySend, which never suspends inside the callback.
 */
package feature.pairtag

import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope

class VehicleAttributesCallback(
    private val producer: ProducerScope<CowResponse.VehicleAttributes>,
) : (CowResponse.VehicleAttributes) -> Unit {
    override fun invoke(subscribe: CowResponse.VehicleAttributes) {
        producer.trySend(subscribe)
    }
}
