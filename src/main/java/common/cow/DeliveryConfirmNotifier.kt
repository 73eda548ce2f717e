/*
 * Passes the confirmed topic to each listener's onConfirm when applied.
 */
package common.cow

internal class DeliveryConfirmNotifier(private val topic: String) : (MqttMessaging.Listener) -> Unit {
    override fun invoke(listener: MqttMessaging.Listener) {
        listener.onConfirm(topic)
    }
}
