/*
 * Tests CowMessages in both directions. Incoming bytes on a topic, gzip-compressed or plain,
 * become text, then an event type, then a typed S2ISA response. Outgoing ISA2S payloads get a
 * topic and a JSON body that carries session fields. Both directions depend on config being
 * initialised in setUp with an environment, version and JWT, and on a fixed clock for the
 * timestamp.
 */
package core.cow

import android.app.Application
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParser
import common.cow.misc.IsaOperationState
import common.cow.misc.TagType
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lib.util.Clock
import lib.util.Concurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CowMessagesTest {

    private val config = CowConfiguration()
    /**
     * A fixed instant, so the outgoing timestamp can be asserted exactly as 1_700_000_000_000.
     */
    private val clock = object : Clock() {
        override fun instant(): Instant = Instant.ofEpochMilli(1_700_000_000_000L)
    }
    private val messages = CowMessages(config, Concurrency(), Gson(), clock)

    @Before
    fun setUp() {
        // The JWT's middle segment is this payload in URL-safe Base64 without wrapping. Its sub
        // value c-42 later appears as the client id in topics and as mqttClientId. The test
        // asserts nothing about the outer segments.
        val payload = """{"sub":"c-42","person_id":"p-7"}"""
        val jwt = "h." + Base64.encodeToString(payload.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE) + ".s"
        // The fourth environment argument, 4711, reappears as the locationId of outgoing requests.
        config.init(
            CowEnvironment("Local", "", "ssl://localhost:8883", "4711", "eu"),
            version = "1.0",
            jwt = jwt
        )
    }

    /**
     * Runs block on Dispatchers.IO and waits for its result; payload decoding and JSON encoding
     * are called this way below.
     */
    private fun <T> onWorker(block: () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    /**
     * GZIPOutputStream writes its trailer on close, so the bytes are taken only after use has
     * closed the stream.
     */
    private fun gzip(text: String): ByteArray =
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()

    @Test
    fun aCompressedVehicleListBecomesTheMatchingResponse() {
        val json = """{"eventType":"ISA_VEHICLES","locationId":4711,"vehicles":[
            {"id":"WVW1","plate":"B-SV 1","hardwareVersion":"HW43","operationState":"GREEN","online":true}]}"""
        // The incoming topic ends in .GZ, which marks its payload as compressed; further down, the
        // same name without that suffix is read as plain text.
        val topic = config.topicFactory.incoming

        val payload = onWorker { messages.payLoadFrom(topic, gzip(json)) }
        val eventType = messages.eventTypeFrom(payload)
        // The cast holds because responseFrom picks the response class by the eventType read from
        // the same payload.
        val response = messages.responseFrom(eventType, payload) as S2ISA.ISA_VEHICLES

        assertEquals("C2G/P2P/c-42.GZ", topic)
        assertEquals("ISA_VEHICLES", eventType)
        assertEquals(4711L, response.locationId)
        val vehicle = response.vehicles.single()
        // The DTO's id field is exposed as vin on the response's vehicle.
        assertEquals("WVW1", vehicle.vin)
        assertEquals(IsaOperationState.GREEN, vehicle.operationState)
        assertEquals(true, vehicle.isOnline())
        // an uncompressed topic is read as plain text; an unknown event has no response
        assertEquals("{}", onWorker { messages.payLoadFrom("C2G/P2P/c-42", "{}".toByteArray()) })
        assertNull(messages.responseFrom("ISA_UNKNOWN", "{}"))
    }

    @Test
    fun aRequestGoesOutOnItsTopicWithTheSessionFields() {
        val startRent = ISA2SPayload.ISA_START_RENT(
            targetVehicle = "WVW1", pin = "1234", accountId = 9L, mode = null,
            communicationChannel = "BLUETOOTH", hw43StartRentalInformation = null, hardwareVersion = "HW42"
        )

        val json = JsonParser.parseString(onWorker { messages.jsonFrom(startRent) }).asJsonObject

        // ISA_START_RENT goes out under the hardware version it carries, HW42, with the region eu
        // in upper case and the client id c-42 taken from the JWT.
        assertEquals("C2G/ISA2S/HW42/EU/c-42/REQUESTSTARTRENTAL", messages.topicFrom(startRent))
        assertEquals("ISA_START_RENT", json["eventType"].asString)
        assertEquals("WVW1", json["targetVehicle"].asString)
        assertEquals(config.jwt, json["jwt"].asString)
        assertEquals("c-42", json["mqttClientId"].asString)
        // The payload does not carry jwt, mqttClientId, timestamp, locationId or meta.appVersion;
        // jsonFrom adds them from config and the clock.
        assertEquals(1_700_000_000_000L, json["timestamp"].asLong)
        assertEquals(4711L, json["locationId"].asLong)
        assertEquals("1.0", json["meta"].asJsonObject["appVersion"].asString)
        // payloads marked for HW43 go to that topic whatever they carry
        assertEquals("C2G/ISA2S/HW43/EU/c-42/REQUESTENDEVAMODE",
            messages.topicFrom(ISA2SPayload.ISA_END_EVA_MODE("WVW1")))
        assertEquals("C2G/ISA2S/HW43/EU/c-42/UNPAIRTAG",
            messages.topicFrom(ISA2SPayload.ISA_UNPAIR_TAG(TagType.KEY, "HW43")))
    }
}
