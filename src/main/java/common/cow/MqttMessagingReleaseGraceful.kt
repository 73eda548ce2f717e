/*
 * Disconnects the Paho client, allowing up to 2000 ms for in-flight work to finish.
 */
package common.cow

import org.eclipse.paho.client.mqttv3.MqttClient

internal suspend fun MqttClient.releaseGracefully() {
    disconnect(2000L)
}
