/*
 * Forwards each dispatched connection failure into the producer's channel without suspending. The
 * result of trySend is ignored, so a failure that cannot be sent is lost.
 */
package feature.rental.start

import common.net.Connectivity.ConnectionFailed
import kotlinx.coroutines.channels.ProducerScope

class ConnectionFailedCallback(
    private val scope: ProducerScope<ConnectionFailed>,
) : (ConnectionFailed) -> Unit {
    override fun invoke(failure: ConnectionFailed) {
        scope.trySend(failure)
    }
}
