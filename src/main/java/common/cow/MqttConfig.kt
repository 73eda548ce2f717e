/*
 * Builds Paho connect options once in init: clean session, 30-second timeout, MQTT 3.1.1,
 * credentials and a TLS socket factory over a BKS store read from the classpath. Construction
 * throws if neither resource path exists. updateLastWill mutates the same options object, so it
 * must be called before those options are used to connect.
 */
package common.cow

import java.io.InputStream
import java.security.KeyStore

import javax.net.ssl.SSLSocketFactory

import org.eclipse.paho.client.mqttv3.MqttConnectOptions

class MqttConfig(val clientId: String,
                 val endpoint: String,
                 username: String,
                 password: String) {
    companion object {
        private const val MQTT_CONNECTION_TIMEOUT_SECONDS = 30
    }

    val options = MqttConnectOptions()

    init {
        options.isCleanSession = true
        options.connectionTimeout = MQTT_CONNECTION_TIMEOUT_SECONDS
        options.mqttVersion = MqttConnectOptions.MQTT_VERSION_3_1_1
        options.password = password.toCharArray()
        options.socketFactory = createSSLSocketFactory()
        options.userName = username
    }

    fun updateLastWill(lastWill: LastWill) {
        // The will is published with QoS 2 and is not retained.
        options.setWill(lastWill.topic, lastWill.message, 2, false)
    }

    private fun createSSLSocketFactory(): SSLSocketFactory {
        // The trust store may be packaged either under assets/ or at the classpath root
        val keystoreFile = load("assets/HW30MqServerClientTrust.bks") ?: load("HW30MqServerClientTrust.bks")
            ?: error("failed loading keystore")

        // use closes the resource stream once the keystore has loaded from it.
        val keystore = keystoreFile.use {
            KeyStore.getInstance("BKS")
                .also { it.load(keystoreFile, "password".toCharArray()) }
        }

        return TrustedSslSocketFactory(keystore, keystore, "password")
    }

    private fun load(resource: String): InputStream? =
        MqttConfig::class.java.classLoader?.getResourceAsStream(resource)
}
