/*
 * Pairs an MqttException with a messaging instance, so each observer it is applied to receives
 * connectionFailed.
 */
package common.cow

import org.eclipse.paho.client.mqttv3.MqttException

private class ConnectionFailedNotifier(
    private val messaging: MqttMessaging,
    private val cause: MqttException
) : (MqttMessaging.ConnectionObserver) -> Unit {
    override fun invoke(observer: MqttMessaging.ConnectionObserver) {
        // toReason is only reachable inside MqttMessaging's scope, hence the with block.
        observer.connectionFailed(with(messaging) { cause.toReason() })
    }
}
