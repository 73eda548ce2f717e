/*
 * Runs the supplied packet builder and returns the packet it produces.
 */
package common.cow

internal suspend fun computePacket(
    compute: () -> MqttMessaging.Packet
): MqttMessaging.Packet =
    compute()
