package common.cow

import kotlinx.coroutines.delay

/** re-establish the mqtt connection if it is up, otherwise release the client */
internal suspend fun MqttMessaging.configureRetry() {
    /** re-establish the connection */
    if (client?.isConnected == true) { disconnect(); delay(1000); connect() }
    else {
        // Runs for both a null client and one that is not connected.
        releaseClient()
    }
}
