package common.cow

import lib.logging.Log
import org.eclipse.paho.client.mqttv3.MqttMessage

/** callback of MqttCallback to notify mqtt message arrived */
private suspend fun MqttMessaging.messageArrived(topic: String, message: MqttMessage) {
    /** notify messaging listeners */
    Log.verbose("messageArrived $topic")
    // Only the topic is logged; the payload goes to the listeners without being logged.
    notify(inboxListeners, MessageArrivedNotifier(topic, message))
}
