/*
 * Subscribes the messaging client to the given topic and QoS when invoked, and logs each request
 * first.
 */
package common.cow

import kotlinx.coroutines.CoroutineScope
import lib.logging.Log

internal class MqttMessagingSubscribeCall(
    private val topic: String,
    private val qos: Int,
    private val messaging: MqttMessaging
) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            Log.info("subscribe $topic $qos")
            // A null or disconnected client turns the subscription into a logged no-op, and
            // nothing here queues it for later.
            if (messaging.client?.isConnected == true) {
                messaging.client?.subscribe(topic, qos)
            } else {
                Log.warn("client not connected - subscribe $topic $qos dropped")
            }
    }
}
