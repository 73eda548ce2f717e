/*
 * Converts outgoing payload objects into MQTT topics and JSON bodies, and incoming topic bytes
 * back into strings and typed responses. topicFrom takes the topic name from the payload's class
 * name, or its override, plus an optional hardware version. jsonFrom adds configuration data, the
 * client id and a timestamp to the serialized payload. Incoming bytes are gunzipped when the topic
 * marks them as compressed. The event type is then extracted and mapped to the matching sealed
 * S2ISA subclass. jsonFrom and decompress must run on a worker thread.
 */
package core.cow

import com.google.gson.Gson
import common.cow.LastWill
import core.cow.TopicStringFactory.Companion.hasCompressedData
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.Clock
import lib.util.Concurrency

@Singleton
class CowMessages @Inject constructor(
        private val config: CowConfiguration,
        private val concurrency: Concurrency,
        private val gson: Gson,
        private val clock: Clock
) {
    /**
     * This is a getter, so config.topicFactory is read again on every use.
     */
    private val topics get() = config.topicFactory
    fun topicFrom(payload: Any): String {
        var hardwareVersion: String? = if (payload is WithHardwareVersionInTopic) getHardwareVersion(payload) else null
        // WithHW43InTopic overrides any hardware version read by reflection.
        if (payload is WithHW43InTopic) {
            hardwareVersion = "HW43"
        }

        val eventType: String = payload.javaClass.simpleName
        val topicOverride = topicOverrides[eventType]
        val topicInput = topicOverride ?: eventType

        val topic = topics.topicFrom(topicInput, hardwareVersion)
        val hwVersion = hardwareVersion
        // the expected topics are compared without their path prefix
        val checkTopic = Regex(".*/").replace(topic, "")
        // A topic that is not expected is only logged and is still returned.
        if (checkTopic !in expectedTopics) {
            Log.error("$checkTopic not in $expectedTopics")
        }
        Log.verbose { String.format("topicFrom -> %s %s -> %s", eventType, hwVersion, topic) }
        return topic
    }

    // reads the payload's "hardwareVersion" field via reflection
    private fun getHardwareVersion(payload: Any): String? {
        // getDeclaredField sees only fields declared on the payload's own class and throws if
        // there is none there. The cast fails if the field is not a String or null.
        val field = payload.javaClass.getDeclaredField("hardwareVersion")
        field.isAccessible = true
        return field.get(payload) as String?
    }

    private data class Disconnect(
            val mqttClientId: String?,
            val timestamp: Long?
    )

    fun jsonFrom(payload: Any): String {
        concurrency.ensureWorkerThread()
        val eventType: String = payload::class.java.simpleName
        val meta = gson.toJsonTree(config.meta).asJsonObject

        /**
         * Properties added here replace any payload property with the same name.
         */
        val jsonObject = gson.toJsonTree(payload).asJsonObject.apply {
            add("meta", meta)
            addProperty("eventType", eventType)
            addProperty("jwt", config.jwt)
            addProperty("mqttClientId", topics.clientId)
            addProperty("timestamp", clock.instant().toEpochMilli())
            if (payload is WithLocationIdFromConfiguration) {
                // Only payloads marked WithLocationIdFromConfiguration get a locationId.
                addProperty("locationId", config.locationPrefixAsLong)
            }
        }
        return gson.toJson(jsonObject)
    }

    fun lastWill(): LastWill {
        val lastWillMessage = gson.toJson(Disconnect(
                mqttClientId = config.customerUuid,
                timestamp = System.currentTimeMillis()
        ))
        return LastWill(
                config.topicFactory.topicFrom("DISCONNECT", null),
                lastWillMessage.toByteArray(Charsets.UTF_8)
        )
    }

    fun payLoadFrom(topic: String, data: ByteArray) = when {
        topic.hasCompressedData -> decompress(data)
        else -> data.toString(Charsets.UTF_8)
    }

    private fun decompress(contentBytes: ByteArray): String {
        return ByteArrayOutputStream().use { byteOutput ->
            concurrency.ensureWorkerThread()
            GZIPInputStream(ByteArrayInputStream(contentBytes)).copyTo(byteOutput)
            byteOutput.toString()
        }
    }

    // extracts the value of the first "eventType" property, or "" if there is none
    fun eventTypeFrom(payload: String) = """"eventType": ?"([^"]+)""""
            .toRegex()
            .let { it.replace(it.find(payload)?.groupValues?.firstOrNull() ?: "", "$1") }

    /**
     * The match is by simple class name, and the result is null when no subclass matches.
     * sealedSubclasses needs Kotlin reflection at runtime.
     */
    fun responseFrom(eventType: String, payload: String): S2ISA? = S2ISA::class.sealedSubclasses
            .find { it.simpleName == eventType }
            ?.let {
                gson.fromJson(payload, it.java)
            }
}
