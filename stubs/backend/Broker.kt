// The MQTT broker (stubs/backend, see README "Back end replacements"): Moquette, embedded, listening
// with TLS on loopback only, with the certificate in stubs/backend/data/broker.p12 that the app's
// trust store src/main/assets/HW30MqServerClientTrust.bks holds. The app signs in with its customer
// UUID and its access token (see common/cow/MqttConfig.kt); the vehicle server with its own password.
package backend

import io.moquette.broker.ISslContextCreator
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import io.moquette.broker.security.PermitAllAuthorizatorPolicy
import io.netty.handler.ssl.SslContextBuilder
import io.netty.handler.ssl.SslProvider
import java.security.KeyStore
import java.util.Properties
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

class Broker(private val jwt: Jwt, private val serverUser: String, private val serverPassword: String) {

    fun start(sslPort: Int) {
        val properties = Properties().apply {
            setProperty("host", "127.0.0.1")
            setProperty("port", "disabled")
            setProperty("websocket_port", "disabled")
            setProperty("ssl_port", sslPort.toString())
            setProperty("allow_anonymous", "false")
            setProperty("persistence_enabled", "false")
            setProperty("telemetry_enabled", "false")
        }
        val authenticator = IAuthenticator { _, username, password ->
            val secret = password?.let { String(it) }
            when (username) {
                null -> false
                serverUser -> secret == serverPassword
                // An app client: its access token, issued to the user it names.
                else -> (jwt.check(secret) as? Jwt.Check.Valid)?.claims?.get("sub")?.asString == username
            }
        }
        Server().startServer(MemoryConfig(properties), emptyList(), ISslContextCreator { tls() },
            authenticator, PermitAllAuthorizatorPolicy())
    }

    private fun tls() = SslContextBuilder.forServer(keyManagers())
        .sslProvider(SslProvider.JDK)
        .build()

    private fun keyManagers() = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        .apply { init(store(), STORE_PASSWORD) }

    companion object {
        /** Password of stubs/backend/data/broker.p12 (see stubs/backend/make-trust-stores.sh). */
        private val STORE_PASSWORD = "password".toCharArray()

        private fun store() = KeyStore.getInstance("PKCS12").apply {
            Broker::class.java.classLoader.getResourceAsStream("backend/broker.p12")!!.use { load(it, STORE_PASSWORD) }
        }

        /** Trusts the broker's certificate; for the vehicle server, which runs without the app's BKS provider. */
        fun trustingSocketFactory(): SSLSocketFactory {
            val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store()) }
            return SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
        }
    }
}
