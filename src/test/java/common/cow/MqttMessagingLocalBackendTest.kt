package common.cow

import android.app.Application
import backend.LocalBackend
import com.google.gson.JsonParser
import common.auth.Authentication
import common.auth.KeycloakApi
import common.auth.KeycloakStorage
import common.data.MemoryBlackboard
import common.di.Cx
import common.network.Backend
import common.network.TestVersionInfo
import common.network.UserAgentInterceptor
import core.domain.CoreCurrentEnvironment
import core.domain.CoreDomainModule
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lib.util.Clock
import lib.util.Concurrency
import lib.util.DirectDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's MQTT client, with the trust store it ships, against the local broker and the vehicle
 * server stand-in (stubs/backend), signed in with a token from the sign-in stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MqttMessagingLocalBackendTest {

    private val messaging = MqttMessaging()

    @After
    fun tearDown() {
        messaging.disconnect(sendLastWill = false)
        Cx.main = Dispatchers.Main
    }

    @Test
    fun vehicleDetailsRequestIsAnswered() = runBlocking {
        Cx.main = Dispatchers.Unconfined
        LocalBackend.start()
        val app = RuntimeEnvironment.getApplication()
        val blackboard = MemoryBlackboard()
        val environment = CoreCurrentEnvironment(blackboard, CoreDomainModule().providesEnvironments(app))
        val backend = Backend(blackboard, UserAgentInterceptor(TestVersionInfo), app, environment)
        val storage = KeycloakStorage(blackboard, DirectDispatch(Concurrency()), Clock())
        val jwt = KeycloakApi(backend, storage, environment, TestVersionInfo)
            .login(Authentication.Credentials("service@localhost", "service-pass")).access_token
        val uuid = "4b2f6c1e-8d1a-4f5e-9a3b-2c7d0e1f5a61"

        val connected = CompletableDeferred<Unit>()
        val answer = CompletableDeferred<ByteArray>()
        messaging.attach(object : MqttMessaging.ConnectionObserver {
            override fun connectionEstablished() {
                connected.complete(Unit)
            }

            override fun connectionFailed(reason: MqttMessaging.FailureReason) {
                connected.completeExceptionally(AssertionError("connection failed: $reason"))
            }
        })
        messaging.attach(object : MqttMessaging.Listener {
            override fun onMessage(topic: String, data: ByteArray) {
                answer.complete(data)
            }

            override fun onConfirm(topic: String) = Unit
        })
        messaging.configure(MqttConfig(uuid, "ssl://localhost:8483", uuid, jwt))
        messaging.connect()
        withTimeout(10_000) { connected.await() }
        messaging.subscribe("C2G/P2P/$uuid.GZ", 1).join()
        messaging.publish("""{"vin":"LOCALVIN000000002","jwt":"$jwt"}""",
            "C2G/ISA2S/HW43/EU/$uuid/REQUESTVEHICLEDETAILS", 2).join()

        val reply = JsonParser.parseString(String(GZIPInputStream(withTimeout(10_000) { answer.await() }.inputStream()).readBytes()))
            .asJsonObject
        assertEquals("ISA_VEHICLE_DETAILS", reply.get("eventType").asString)
        assertEquals("B-LC 102", reply.getAsJsonObject("isaVehicleDetails").get("plate").asString)
    }
}
