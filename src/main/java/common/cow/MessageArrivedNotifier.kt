/*
 * Delivers an arrived message to each listener's onMessage as its topic plus the payload bytes,
 * dropping the message's other fields.
 */
package common.cow

import org.eclipse.paho.client.mqttv3.MqttMessage

internal class MessageArrivedNotifier(
    private val topic: String,
    private val message: MqttMessage
) : (MqttMessaging.Listener) -> Unit {
    override fun invoke(listener: MqttMessaging.Listener) {
        listener.onMessage(topic, message.payload)
    }
}
