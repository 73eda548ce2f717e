/*
 * Maps any Throwable cause to a failure reason through the messaging instance's toReason, then
 * passes it to each observer's connectionFailed.
 */
package common.cow

/** connection lost */
internal class ConnectionLostNotifier(
    private val messaging: MqttMessaging,
    private val cause: Throwable
) : (MqttMessaging.ConnectionObserver) -> Unit {
    override fun invoke(observer: MqttMessaging.ConnectionObserver) {
        observer.connectionFailed(with(messaging) { cause.toReason() })
    }
}
