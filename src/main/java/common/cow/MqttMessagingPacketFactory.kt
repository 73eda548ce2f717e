/*
 * Defers packet creation by returning a lambda that builds a new Packet on each call.
 */
package common.cow

internal fun packetFactory(
    qos: Int,
    topic: String,
    json: String,
): () -> MqttMessaging.Packet =
    { MqttMessaging.Packet(qos, topic, json) }
