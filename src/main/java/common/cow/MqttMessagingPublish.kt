/*
 * Publishes one packet: the builder runs on the IO dispatcher, the packet is logged, its JSON
 * becomes the payload of a Paho MqttMessage with the packet's QoS, and publishTo sends it.
 */
package common.cow

import common.di.Cx
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.tryCatching
import lib.util.withoutJwt
import org.eclipse.paho.client.mqttv3.MqttMessage

internal suspend fun MqttMessaging.publishPacket(
    compute: () -> MqttMessaging.Packet
) {
    val packet = withContext(Cx.IO) {
        computePacket(compute)
    }
    // payloads of these topics are only written to the verbose log
    when {
        lessVerbose.any { topic -> packet.topic.endsWith(topic) } -> {
            Log.info("publish ${packet.topic} ${packet.qos}")
            Log.verbose("publish ${packet.topic} ${packet.qos} ${packet.json})}")
        }

        else -> Log.info("publish ${packet.topic} ${packet.qos} ${packet.json.withoutJwt()}")
    }
    val message = MqttMessage().apply {
        payload = packet.json.toByteArray()
        qos = packet.qos
    }
    // Any exception from publishTo goes to logPublishFailure; the packet is not retried.
    packet.tryCatching { publishTo(this@publishPacket, message) }
        .onFailure { it.logPublishFailure() }
}
