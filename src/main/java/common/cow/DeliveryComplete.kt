package common.cow

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken

/** received publish confirmation */
private suspend fun MqttMessaging.deliveryComplete(token: IMqttDeliveryToken) {
    /** notify inbox listeners */
    token.topics.singleOrNull()?.let { notify(inboxListeners, DeliveryConfirmNotifier(it)) }
}
