/*
 * Builds a log label naming the config's endpoint and client id.
 */
package common.cow

private class CreateClientTag(private val config: MqttConfig) : () -> Any {
    override fun invoke() = "createClient ${config.endpoint} ${config.clientId}"
}
