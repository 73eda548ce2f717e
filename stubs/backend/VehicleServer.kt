// Stand-in for the vehicle server (stubs/backend, see README "Back end replacements"): an MQTT client
// on the local broker that takes the app's requests ({userPrefix}/C2G/ISA2S/{hw}/{REGION}/{uuid}/{EVENT},
// JSON as core/cow/CowMessages.kt writes them) and answers on C2G/P2P/{uuid}.GZ with gzipped JSON in
// the form core/cow/S2ISA.kt reads. It commands no vehicle: it keeps an in-memory fleet, seeded from
// stubs/backend/data/fleet.json, that each request changes (a started rental shows as rented).
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.zip.GZIPOutputStream
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence

class VehicleServer(private val fleetData: () -> JsonArray, private val users: SignIn.UsersFile, private val jwt: Jwt) {

    /** A fleet entry: details in IsaVehicleDetailsDto form, with its fuel PIN, damages and the MAC of its paired card reader. */
    private inner class Vehicle(entry: JsonObject) {
        val details: JsonObject = entry.getAsJsonObject("details")
        val fuelPin: String? = entry.get("fuelPin")?.takeUnless { it.isJsonNull }?.asString
        val damages: JsonArray = entry.getAsJsonArray("damages")
        val vin: String get() = details.get("vin").asString
        // An electric vehicle charges while the charging replacement runs a session for it.
        val status: JsonObject get() = details.getAsJsonObject("vehicleStatus").apply { addProperty("charging", charging(vin)) }
        val tags: JsonObject get() = details.getAsJsonObject("rfidTags")
        val online: Boolean get() = status.get("connected").asBoolean
        val locationId: Long get() = details.get("locationId").asLong
        var lightsFlashed = 0
        var cardReader: String? = entry.get("cardReader")?.takeUnless { it.isJsonNull }?.asString
        fun text(key: String): String? = details.get(key)?.takeUnless { it.isJsonNull }?.asString
    }

    /** What the server knows of a signed-in customer between requests. */
    private class Driver {
        var rentedVin: String? = null
        var rentalStart: Long? = null
        var evaVin: String? = null
        val tokens = JsonArray()
    }

    private val fleet = LinkedHashMap<String, Vehicle>()
    private val drivers = HashMap<String, Driver>()
    private val gson = Gson()
    // One thread handles every request in turn, so the fleet needs no locking.
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "vehicle-server").apply { isDaemon = true } }
    private lateinit var client: MqttClient

    /** Back to the seed fleet, with no driver known. */
    fun reset(): Unit = worker.submit<Unit> {
        fleet.clear()
        fleetData().forEach { Vehicle(it.asJsonObject).let { vehicle -> fleet[vehicle.vin] = vehicle } }
        drivers.clear()
    }.get()

    /** The customer's fueling of a vehicle while its pump is released (the fueling replacement's). */
    var fueling: (customer: String, vin: String) -> JsonObject? = { _, _ -> null }

    /** Whether a charging session for the vehicle runs (the charging replacement's). */
    var charging: (vin: String) -> Boolean = { false }

    /** The vehicle's status changed (it charges or stops): its renter's app learns it. */
    fun vehicleChanged(vin: String) = worker.execute {
        drivers.filterValues { it.rentedVin == vin }.keys.forEach { Reply(it).send("ISA_VEHICLE_STATUS", vehicleStatus(fleet.getValue(vin))) }
    }

    /** A fueling was paid: the customer's app learns the result. */
    fun fuelingPaid(customer: String, vin: String) = worker.execute {
        Reply(customer).send("ISA_DIGITAL_FUELING_PAYMENT_RESULT", obj("result" to "SUCCESS"))
    }

    /** What the server holds of the vehicle now (IsaVehicleDetailsDto form). */
    fun vehicle(vin: String): JsonObject = worker.submit<JsonObject> { fleet.getValue(vin).details.deepCopy() }.get()

    /** The address of the card reader paired to the vehicle, as the app sent it. */
    fun cardReader(vin: String): String? = worker.submit<String?> { fleet.getValue(vin).cardReader }.get()

    /** How often the vehicle flashed its lights when asked to show itself. */
    fun lightsFlashed(vin: String): Int = worker.submit<Int> { fleet.getValue(vin).lightsFlashed }.get()

    /** The vehicle's key card holder after the paired tags were taken out, as the vehicle reports it. */
    fun tagsTakenOut(vin: String): Unit = worker.submit<Unit> {
        val tags = fleet.getValue(vin).tags
        listOf("key", "fuelingCard", "parkingCard").mapNotNull { tags.get(it)?.takeUnless { t -> t.isJsonNull }?.asJsonObject }
            .forEach { it.addProperty("inHolder", false) }
    }.get()

    /** The Bluetooth tokens issued for the vehicle, with their session keys: what its box accepts. */
    fun bluetoothKeys(vin: String): List<Pair<ByteArray, ByteArray>> = worker.submit<List<Pair<ByteArray, ByteArray>>> {
        drivers.values.flatMap { it.tokens }.map { it.asJsonObject }.filter { it.text("vin") == vin }
            .map { Base64.getDecoder().decode(it.text("token")) to Base64.getDecoder().decode(it.text("sessionKey")) }
    }.get()

    fun start(brokerUri: String, user: String, password: String) {
        reset()
        client = MqttClient(brokerUri, "vehicle-server", MemoryPersistence())
        client.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) = Unit
            override fun deliveryComplete(token: IMqttDeliveryToken?) = Unit
            override fun messageArrived(topic: String, message: MqttMessage) {
                val payload = message.payload
                worker.execute { runCatching { onRequest(topic, payload) }.onFailure { it.printStackTrace() } }
            }
        })
        client.connect(MqttConnectOptions().apply {
            userName = user
            this.password = password.toCharArray()
            socketFactory = Broker.trustingSocketFactory()
            isAutomaticReconnect = true
        })
        client.subscribe("#", 1)
    }

    private fun onRequest(topic: String, payload: ByteArray) {
        val segments = topic.split('/')
        val at = segments.indexOf("ISA2S")
        if (at < 1 || segments[at - 1] != "C2G" || segments.size < at + 3) return
        val event = segments.last()
        val uuid = segments[segments.size - 2]
        // The last will carries no token and needs no answer.
        if (event == "DISCONNECT") return
        val request = runCatching { JsonParser.parseString(String(payload)).asJsonObject }.getOrNull() ?: return
        val reply = Reply(uuid)
        val subject = when (val check = jwt.check(request.text("jwt"))) {
            is Jwt.Check.Expired -> return reply.authenticationFailed("TOKEN_EXPIRED", "access token expired")
            is Jwt.Check.Invalid -> return reply.authenticationFailed("TOKEN_INVALID", check.reason)
            is Jwt.Check.Valid -> check.claims.get("sub")?.asString
        }
        val user = users.users.firstOrNull { it.customerUuid == uuid && it.customerUuid == subject }
            ?: return reply.authenticationFailed("TOKEN_INVALID", "token not issued to $uuid")
        val driver = drivers.getOrPut(uuid) { Driver() }
        reply.handle(event, request, user, driver)
    }

    private inner class Reply(private val uuid: String) {

        fun send(eventType: String, body: JsonObject = JsonObject()) {
            body.addProperty("eventType", eventType)
            val bytes = ByteArrayOutputStream().also { out ->
                GZIPOutputStream(out).use { it.write(body.toString().toByteArray()) }
            }.toByteArray()
            client.publish("C2G/P2P/$uuid.GZ", bytes, 1, false)
        }

        fun authenticationFailed(reason: String, detail: String) =
            send("ISA_AUTHENTICATION_FAILED", obj("reason" to reason, "detail" to detail))

        fun handle(event: String, request: JsonObject, user: SignIn.User, driver: Driver) {
            when (event) {
                "CONNECT" -> send("ISA_STATE_SYNC", stateSync(user, driver))
                "REQUESTVEHICLES" -> {
                    val locationId = request.get("locationId").asLong
                    val list = fleet.values.filter { it.locationId == locationId }.map { it.listEntry() }
                    send("ISA_VEHICLES", obj("locationId" to locationId, "vehicles" to list))
                }
                "REQUESTVEHICLEDETAILS" -> fleet[request.text("vin")]?.let {
                    send("ISA_VEHICLE_DETAILS", obj("isaVehicleDetails" to it.details))
                }
                "REQUESTSTARTRENTAL" -> startRental(request, user, driver)
                "CANCELSTARTRENTAL" -> {
                    driver.rentedVin?.let { finishRental(driver, fleet.getValue(it), "FREE", null) }
                    send("ISA_STATE_SYNC", stateSync(user, driver))
                }
                "REQUESTENDRENTAL" -> {
                    val vehicle = driver.rentedVin?.let(fleet::getValue)
                    val failure = when {
                        vehicle == null -> errors("USAGE_FAILURE", "NO_ACTIVE_RENTAL")
                        !vehicle.online && request.text("communicationChannel") != "BLE" ->
                            errors("VEHICLE_FAILURE", "VEHICLE_FAILURE")
                        else -> null
                    }
                    if (failure != null) send("ISA_RENT_END_FAILED", obj("errors" to failure))
                    else {
                        finishRental(driver, vehicle!!, request.text("targetVehicleState") ?: "FREE",
                            request.text("targetOperationState"))
                        send("ISA_RENT_ENDED", obj("endRentalSuccessResult" to "USER"))
                    }
                }
                "MOBILEVCS" -> {
                    val vin = request.text("vin")
                    if (vin == null || driver.rentedVin != vin) {
                        send("ISA_RENT_END_FAILED", obj("errors" to errors("USAGE_FAILURE", "NO_ACTIVE_RENTAL")))
                    } else {
                        finishRental(driver, fleet.getValue(vin), "FREE", null)
                        send("ISA_RENT_ENDED", obj("endRentalSuccessResult" to "USER"))
                    }
                }
                "REQUESTSHOWUPVEHICLE" -> fleet[request.text("vin")]?.takeIf { it.online }?.let {
                    it.lightsFlashed++
                    send("ISA_SHOW_UP_VEHICLE_SUCCESS")
                }
                "REBOOTTRIGGER" -> {
                    val online = driver.rentedVin?.let(fleet::getValue)?.online == true
                    send("ISA_REBOOT_RESULT", obj("rebootTriggerResult" to if (online) "SUCCESS" else "FAILED"))
                }
                "REQUESTFORCEPOSITIONUPDATE" -> {
                    val vehicle = fleet[request.text("vin")]?.takeIf { it.online }
                    vehicle?.status?.addProperty("timestamp", System.currentTimeMillis())
                    send("ISA_REQUEST_FORCE_POSITIONUPDATE_RESULT", obj("result" to if (vehicle != null) "SUCCESS" else "FAILED"))
                }
                "PAIRTAG" -> pairTag(request, driver)
                "UNPAIRTAG" -> driver.rentedVin?.let(fleet::getValue)?.let { vehicle ->
                    val field = tagField(request.text("tagTypeToUnpair"))
                    // The slot stays, empty; its tag is in the holder, unpaired.
                    vehicle.tags.getAsJsonObject(field)?.takeUnless { it.get("tagUid").isJsonNull }?.let { tag ->
                        vehicle.tags.getAsJsonArray("unpairedTags").add(tag.get("tagUid"))
                        vehicle.tags.add(field, obj("tagUid" to null, "inHolder" to false, "tagType" to tag.text("tagType")))
                    }
                    send("ISA_VEHICLE_STATUS", vehicleStatus(vehicle))
                }
                "UPDATETAGS" -> {
                    val vehicle = driver.rentedVin?.let(fleet::getValue)?.takeIf { it.online }
                    send("ISA_UPDATE_TAGS_RESULT", obj("updateTagsResult" to if (vehicle != null) "SUCCESS" else "FAILED"))
                    vehicle?.let { send("ISA_VEHICLE_STATUS", vehicleStatus(it)) }
                }
                "REQUESTPAIRCARDREADER", "REQUESTUNPAIRCARDREADER" -> {
                    val reader = request.text("bleAddress")
                    // A reader paired to another vehicle can't be paired to this one, however its
                    // address is written (colons, letter case).
                    fun mac(address: String?) = address?.replace(":", "")?.uppercase()
                    val vehicle = fleet[request.text("vin")]?.takeUnless { reader != null && fleet.values.any { v -> v !== it && mac(v.cardReader) == mac(reader) } }
                    vehicle?.cardReader = reader
                    vehicle?.tags?.addProperty("cardReaderPaired", reader != null)
                    send("ISA_PAIR_CARD_READER_RESULT", obj("result" to if (vehicle != null) "SUCCESS" else "FAILED"))
                }
                "SETVEHICLEATTRIBUTES" -> send("ISA_SET_VEHICLE_ATTRIBUTES_RESPONSE", obj(
                    "setVehicleAttributesResult" to setAttributes(request),
                    "additionalMessage" to null,
                ))
                "REQUESTBLETOKEN" -> {
                    val vehicle = driver.rentedVin?.let(fleet::getValue)?.takeIf { it.text("macAddress") != null }
                    if (vehicle == null) {
                        send("ISA_REQUEST_BLUETOOTH_TOKEN_FAILED", obj("errors" to errors("USAGE_FAILURE", "NO_BLUETOOTH_RENTAL")))
                    } else {
                        // A service rental lets the driver drive the vehicle and configure its box,
                        // the two use cases the app asks for in a rental.
                        RENTAL_USE_CASES.forEach {
                            send("ISA_BLUETOOTH_TOKEN_UPDATE", obj("bluetoothTokenDto" to token(driver, vehicle.vin, it)))
                        }
                    }
                }
                "REQUESTSTARTEVAMODE" -> {
                    val vehicle = fleet[request.text("targetVehicle")]
                    val failure = when {
                        vehicle == null -> errors("VEHICLE_FAILURE", "VEHICLE_NOT_FOUND")
                        drivers.values.any { it.evaVin == vehicle.vin } -> errors("USAGE_FAILURE", "EVA_MODE_ALREADY_STARTED")
                        request.text("pin") != user.pin -> errors("USAGE_FAILURE", "WRONG_PIN")
                        !granted(user, request, vehicle) -> errors("DRIVER_FAILURE", "ACCOUNT_NOT_GRANTED")
                        vehicle.text("macAddress") == null -> errors("VEHICLE_FAILURE", "VEHICLE_FAILURE")
                        else -> null
                    }
                    if (failure != null) send("ISA_EVA_MODE_START_FAILED", obj("errors" to failure))
                    else {
                        driver.evaVin = vehicle!!.vin
                        send("ISA_EVA_MODE_STARTED", obj("bluetoothTokenDto" to token(driver, vehicle.vin, "EVA")))
                    }
                }
                "REQUESTENDEVAMODE" -> {
                    val vin = request.text("targetVehicle")
                    if (vin != null && driver.evaVin == vin) {
                        driver.evaVin = null
                        send("ISA_EVA_MODE_ENDED", obj("vin" to vin))
                    } else {
                        send("ISA_EVA_MODE_END_FAILED", obj("errors" to errors("USAGE_FAILURE", "EVA_MODE_NOT_STARTED")))
                    }
                }
                "BLUETOOTHVEHICLESTATUS" -> request.getAsJsonObject("vehicleStatus")?.let { reported ->
                    val vehicle = fleet[reported.text("vin")] ?: return
                    val values = reported.getAsJsonObject("status") ?: return
                    bleStatusFields.forEach { (from, to) ->
                        values.getAsJsonObject(from)?.get("value")?.let { vehicle.status.add(to, it) }
                    }
                    val lat = values.getAsJsonObject("positionLat")?.get("value")
                    val lng = values.getAsJsonObject("positionLong")?.get("value")
                    if (lat != null && lng != null) {
                        val position = obj("latitude" to lat, "longitude" to lng)
                        vehicle.status.add("geoCoordinate", position)
                        vehicle.details.add("geoCoordinate", position.deepCopy())
                    }
                    vehicle.status.addProperty("timestamp", System.currentTimeMillis())
                }
                // AUDIT, GPSTRACKING and the other reports need no answer.
                else -> Unit
            }
        }

        private fun startRental(request: JsonObject, user: SignIn.User, driver: Driver) {
            val vehicle = fleet[request.text("targetVehicle") ?: request.text("vin")]
            val renter = drivers.entries.firstOrNull { it.value.rentedVin == vehicle?.vin }?.value
            val failure = when {
                vehicle == null -> errors("VEHICLE_FAILURE", "VEHICLE_NOT_FOUND")
                driver.rentedVin != null && driver.rentedVin != vehicle.vin -> errors("USAGE_FAILURE", "DRIVER_ALREADY_IN_RENTAL")
                renter != null && renter !== driver -> errors("VEHICLE_FAILURE", "VEHICLE_ALREADY_IN_USE")
                request.text("pin") != user.pin -> errors("USAGE_FAILURE", "WRONG_PIN")
                !granted(user, request, vehicle) -> errors("DRIVER_FAILURE", "ACCOUNT_NOT_GRANTED")
                // Without the network, only a start over Bluetooth reaches the vehicle.
                !vehicle.online && request.text("communicationChannel") != "BLE" ->
                    errors("VEHICLE_FAILURE", "VEHICLE_FAILURE")
                else -> null
            }
            if (failure != null) return send("ISA_RENT_START_FAILED", obj("errors" to failure))
            vehicle!!
            if (driver.rentedVin == null) {
                driver.rentedVin = vehicle.vin
                driver.rentalStart = System.currentTimeMillis()
                vehicle.details.addProperty("vehicleState", "SERVICE_INUSERENTED")
                vehicle.status.addProperty("locked", false)
                vehicle.status.addProperty("immobilizerOn", false)
                vehicle.status.addProperty("timestamp", System.currentTimeMillis())
            }
            send("ISA_RENT_STARTED", obj(
                "damages" to vehicle.damages,
                "vehicleCoreData" to vehicle.core(),
                "rentalStartTimestamp" to driver.rentalStart,
                "vehicleStatus" to vehicle.status,
                "vehicleOffline" to !vehicle.online,
            ))
        }

        private fun pairTag(request: JsonObject, driver: Driver) {
            val vehicle = driver.rentedVin?.let(fleet::getValue) ?: return send("ISA_PAIR_TAG_RESULT", obj("pairTagResult" to "FAILED"))
            val unpaired = vehicle.tags.getAsJsonArray("unpairedTags")
            val uid = request.text("tagUuid")?.takeIf { JsonPrimitive(it) in unpaired }
                ?: when (unpaired.size()) {
                    1 -> unpaired[0].asString.takeIf { request.text("tagUuid") == null }
                    else -> null
                }
            if (uid == null) {
                val result = if (unpaired.size() > 1 && request.text("tagUuid") == null) "FAILED_TOO_MANY_TAGS_IN_KCH"
                else "FAILED_NO_TAGS_DETECTED"
                return send("ISA_PAIR_TAG_RESULT", obj("pairTagResult" to result))
            }
            val type = request.text("tagTypeToPair")
            val field = tagField(type)
            unpaired.remove(JsonPrimitive(uid))
            // A tag paired before in that slot stays in the holder, now unpaired.
            vehicle.tags.getAsJsonObject(field)?.get("tagUid")?.takeUnless { it.isJsonNull }?.let { unpaired.add(it) }
            vehicle.tags.add(field, obj("tagUid" to uid, "inHolder" to true, "tagType" to type))
            send("ISA_PAIR_TAG_RESULT", obj("pairTagResult" to "SUCCESS"))
            send("ISA_VEHICLE_STATUS", vehicleStatus(vehicle))
        }

        private fun setAttributes(request: JsonObject): String {
            val attributes = request.getAsJsonObject("vehicleAttributes") ?: JsonObject()
            val vehicle = fleet[attributes.text("vin")] ?: return "FAILED"
            return when (request.text("vehicleAttributeAction")) {
                "VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_ASSIGNMENT" -> {
                    val code = attributes.text("vehicleCode")?.takeIf { it.isNotBlank() }
                    val mac = attributes.text("macAddress")?.takeIf { it.isNotBlank() }
                    when {
                        code == null -> "FAILED_MISSING_VEHICLE_CODE"
                        mac == null -> "FAILED_MISSING_MAC_ADDRESS"
                        vehicle.text("vehicleCode").let { it != null && it != code } -> "FAILED_VEHICLE_PAIRED_TO_OTHER_CLOUDBOX"
                        fleet.values.any { it !== vehicle && it.text("vehicleCode") == code } -> "FAILED_CLOUDBOX_PAIRED_TO_OTHER_VEHICLE"
                        else -> {
                            vehicle.details.addProperty("vehicleCode", code)
                            vehicle.details.addProperty("macAddress", mac)
                            "SUCCESS"
                        }
                    }
                }
                "VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_DETACHMENT" -> {
                    vehicle.details.add("vehicleCode", JsonNull.INSTANCE)
                    vehicle.details.add("macAddress", JsonNull.INSTANCE)
                    "SUCCESS"
                }
                "VEHICLE_ATTRIBUTE_ACTION_NUMBERPLATE_QRID_ASSIGNMENT" -> {
                    val plate = attributes.text("numberPlate")
                    val qrId = attributes.text("qrId")
                    plate?.let { vehicle.details.addProperty("plate", it) }
                    qrId?.let { vehicle.details.addProperty("qrId", it) }
                    if (plate != null || qrId != null) "SUCCESS" else "FAILED"
                }
                else -> "FAILED"
            }
        }
    }

    private fun stateSync(user: SignIn.User, driver: Driver): JsonObject {
        val vehicle = driver.rentedVin?.let(fleet::getValue)
        return obj(
            "isaConnectionState" to if (user.accounts.any { it.accountType == "SERVICE" }) "CONNECTED" else "NO_SERVICE_ACCOUNT",
            "driver" to obj(
                "firstName" to user.firstName,
                "lastName" to user.lastName,
                "accounts" to gson.toJsonTree(user.accounts),
                "pinLocked" to false,
            ),
            "driverState" to if (vehicle != null) "SERVICE_TRIP" else "IDLE",
            "rentedVehicle" to driver.rentedVin,
            "rentalStartTimestamp" to driver.rentalStart,
            "vehicleCoreData" to vehicle?.core(),
            "vehicleStatus" to vehicle?.status,
            "damages" to vehicle?.damages,
            "isaKeyCardHolderDto" to vehicle?.tags,
            "bluetoothTokens" to driver.tokens,
            "fuelingStatusDto" to driver.rentedVin?.let { fueling(user.customerUuid, it) },
        )
    }

    private fun finishRental(driver: Driver, vehicle: Vehicle, vehicleState: String, operationState: String?) {
        vehicle.details.addProperty("vehicleState", vehicleState)
        operationState?.let { vehicle.details.addProperty("operationState", it) }
        vehicle.status.addProperty("locked", true)
        vehicle.status.addProperty("immobilizerOn", true)
        vehicle.status.addProperty("ignitionOn", false)
        vehicle.status.addProperty("timestamp", System.currentTimeMillis())
        driver.rentedVin = null
        driver.rentalStart = null
        driver.tokens.removeAll { it.asJsonObject.text("vin") == vehicle.vin && it.asJsonObject.text("useCase") in RENTAL_USE_CASES }
    }

    /** The account the request names (any account when it names none) may act in the vehicle's location. */
    private fun granted(user: SignIn.User, request: JsonObject, vehicle: Vehicle): Boolean {
        val accountId = request.get("accountId")?.takeUnless { it.isJsonNull }?.asLong
        return user.accounts.any { (accountId == null || it.accountId == accountId) && vehicle.locationId in it.grantedLocationIds }
    }

    private fun token(driver: Driver, vin: String, useCase: String): JsonObject {
        val random = SecureRandom()
        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY)
        return obj(
            "vin" to vin,
            "token" to Base64.getEncoder().encodeToString(ByteArray(48).also(random::nextBytes)),
            "sessionKey" to Base64.getEncoder().encodeToString(ByteArray(16).also(random::nextBytes)),
            "validFrom" to format.format(Date(now)),
            "validUntil" to format.format(Date(now + 24 * 3600 * 1000L)),
            "useCase" to useCase,
        ).also { driver.tokens.add(it) }
    }

    private fun vehicleStatus(vehicle: Vehicle) = obj(
        "vin" to vehicle.vin,
        "state" to vehicle.text("vehicleState"),
        "vehicleStatus" to vehicle.status,
        "isaKeyCardHolderDto" to vehicle.tags,
    )

    /** The vehicle as a list entry (IsaVehicleDto: the VIN as id, with fuel level and range from its status). */
    private fun Vehicle.listEntry() = JsonObject().also { entry ->
        listEntryFields.forEach { key -> details.get(key)?.let { entry.add(key, it) } }
        entry.addProperty("id", vin)
        entry.addProperty("online", online)
        status.get("fuellevel")?.let { entry.add("fuellevel", it) }
        status.get("drivingRange")?.let { entry.add("drivingRange", it) }
    }

    /** The vehicle's core data (VehicleCoreDto), as a rental carries it. */
    private fun Vehicle.core() = JsonObject().also { core ->
        coreFields.forEach { key -> details.get(key)?.let { core.add(key, it) } }
        core.add("numberPlate", details.get("plate"))
        core.addProperty("fuelPin", fuelPin)
    }

    private companion object {
        val RENTAL_USE_CASES = listOf("SERVICE_DRIVE", "VEHICLE_CONFIG")
        val listEntryFields = listOf(
            "address", "attributes", "batteryAbsolute", "batteryLevel", "buildSeries", "fuelType", "generation",
            "geoCoordinate", "hardwareVersion", "imageUrl", "infleetMode", "installationMode", "isActive",
            "isDigitalCardActive", "macAddress", "operationState", "parkingId", "plate", "primaryColor", "qrId",
            "secondaryColor", "stationId", "transmission", "vehicleCode", "vehicleState",
        )
        val coreFields = listOf(
            "vin", "hardwareVersion", "fuelType", "locationId", "attributes", "buildSeries", "primaryColor",
            "secondaryColor", "vehicleCode", "macAddress", "generation", "stationId",
        )
        /** Status values a Bluetooth status report carries, by its name and the fleet's. */
        val bleStatusFields = mapOf(
            "doorsLocked" to "locked", "ignitionOn" to "ignitionOn", "immobilizerOn" to "immobilizerOn",
            "fuelLevel" to "fuellevel", "lightOn" to "lightOn", "parkbrakePulled" to "handbrakePulled",
            "gearPositionInP" to "gearInP", "charging" to "charging", "chargingCablePlugged" to "chargingCablePlugged",
        )

        fun tagField(type: String?) = when (type) {
            "FUELCARD" -> "fuelingCard"
            "PARKINGCARD" -> "parkingCard"
            else -> "key"
        }

        fun errors(category: String, detail: String) = JsonArray().apply {
            add(obj("errorCode" to category, "detailCode" to detail))
        }

        fun JsonObject.text(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

        fun obj(vararg fields: Pair<String, Any?>) = JsonObject().apply {
            fields.forEach { (key, value) ->
                add(key, when (value) {
                    null -> JsonNull.INSTANCE
                    is JsonElement -> value
                    is String -> JsonPrimitive(value)
                    is Number -> JsonPrimitive(value)
                    is Boolean -> JsonPrimitive(value)
                    is List<*> -> JsonArray().apply { value.forEach { add(it as JsonElement) } }
                    else -> error("unsupported $value")
                })
            }
        }
    }
}
