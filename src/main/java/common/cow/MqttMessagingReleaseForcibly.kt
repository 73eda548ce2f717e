/*
 * Disconnects the Paho client forcibly, using a 2000 ms quiesce timeout.
 */
package common.cow

import org.eclipse.paho.client.mqttv3.MqttClient

internal suspend fun MqttClient.releaseForcibly() {
    disconnectForcibly(2000L)
}
