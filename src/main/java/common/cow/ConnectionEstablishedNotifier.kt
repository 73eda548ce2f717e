/*
 * Stateless notifier that, applied to a ConnectionObserver, reports that the connection was
 * established.
 */
package common.cow

/** connect successful */
private object ConnectionEstablishedNotifier : (MqttMessaging.ConnectionObserver) -> Unit {
    override fun invoke(observer: MqttMessaging.ConnectionObserver) {
        observer.connectionEstablished()
    }
}
