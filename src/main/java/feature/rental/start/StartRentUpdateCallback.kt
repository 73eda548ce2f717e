/*
 * Pushes each dispatched start-rent update into the producer channel. trySend never suspends, and
 * its failure result is ignored.
 */
package feature.rental.start

import feature.base.CowResponse.StartRentUpdate
import kotlinx.coroutines.channels.ProducerScope

class StartRentUpdateCallback(
    private val scope: ProducerScope<StartRentUpdate>,
) : (StartRentUpdate) -> Unit {
    override fun invoke(update: StartRentUpdate) {
        scope.trySend(update)
    }
}
