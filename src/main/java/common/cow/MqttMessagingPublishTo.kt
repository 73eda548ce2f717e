/*
 * Sends the message only if the messaging client exists and is connected; otherwise it logs a
 * warning and drops the message.
 */
package common.cow

import lib.logging.Log
import org.eclipse.paho.client.mqttv3.MqttMessage

internal suspend fun MqttMessaging.Packet.publishTo(
    messaging: MqttMessaging,
    message: MqttMessage
) {
    messaging.client?.let { client ->
        if (client.isConnected) {
            client.publish(topic, message)
            return
        }
    }
    Log.warn("client not connected - publish ${topic} dropped")
}
