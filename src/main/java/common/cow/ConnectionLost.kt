/*
 * Logs the loss, releases the client, then notifies status listeners with a reason derived from
 * the cause.
 */
package common.cow

import lib.logging.Log

/** handle connection lost event */
private suspend fun MqttMessaging.connectionLost(cause: Throwable) {
    Log.verbose("connectionLost isConnected=${client?.isConnected}: $cause")
    releaseClient()
    notify(statusListeners, ConnectionLostNotifier(this, cause))
}
