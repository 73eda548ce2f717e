/*
 * Reports a connection failure with the fixed reason Other to each observer.
 */
package common.cow

private object ConnectionFailedOther : (MqttMessaging.ConnectionObserver) -> Unit {
    override fun invoke(observer: MqttMessaging.ConnectionObserver) {
        observer.connectionFailed(MqttMessaging.FailureReason.Other)
    }
}
