/*
 * Turns a callback into a flow: each EndEvaFailed response received is passed into the producer's
 * channel.
 */
package feature.toolbox

import feature.base.CowResponse
import kotlinx.coroutines.channels.ProducerScope

class EvaModeEndSubscriber(
    private val producer: ProducerScope<CowResponse.EndEvaFailed>
) : (CowResponse.EndEvaFailed) -> Unit {
    override fun invoke(subscribe: CowResponse.EndEvaFailed) {
        // trySend never suspends; its result is ignored.
        producer.trySend(subscribe)
    }
}
