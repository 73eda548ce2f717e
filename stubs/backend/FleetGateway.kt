// Replacement for the fleet GraphQL gateway (stubs/backend, see README "Back end replacements").
// Answers the operations the app sends to /graphql (core/fleet/data/ApolloFleetRepository) by their
// operation name, from an in-memory fleet: the vehicles of stubs/backend/data/fleet.json, and the
// assignments, tasks, task types, categories, workshops and equipment of fleet-tasks.json. The
// requests change it (assigning vehicles, starting, stopping, rejecting and completing tasks,
// comments, photos, expenses, quality-check answers, new tasks). Each request carries an access
// token of the sign-in stand-in; its subject is the current user. Uploaded photos are served
// under /assets/.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Answers GraphQL-style POSTs to /graphql from an in-memory fleet built once from the fleet array
 * and the seed object: vehicles keyed by VIN with assignee and extra data, task types, categories,
 * tasks kept in seed order, workshops, equipment and country currencies. handle checks the bearer
 * token with Jwt, reads the operation (and, for a multipart body, the first uploaded file) through
 * request, and runs execute under the gateway's lock, so reads and changes of the shared maps
 * happen one request at a time. execute picks a branch by operation name; the mutations go through
 * vehicle, task, mine and transition, which throw GatewayError, and that error becomes an answer
 * with null data and an errors list, still sent with status 200. Vehicle and task JSON is rebuilt
 * for each answer by json, details and form, with the current user deciding isCurrentUser and
 * canBeDoneByCurrentUser. Uploaded photos are kept in memory and served back by asset under
 * /assets/.
 */
class FleetGateway(fleet: JsonArray, seed: JsonObject, private val users: SignIn.UsersFile, private val jwt: Jwt) {

    private class GatewayError(message: String) : Exception(message)

    private class Vehicle(val details: JsonObject, var assignee: String?, var assignedBy: String?, val extra: JsonObject)

    private class Task(
        val id: String,
        val vin: String,
        val type: String,
        var status: String,
        val createdAt: String,
        var startedAt: String? = null,
        val dueDate: String? = null,
        val reloopt: JsonObject? = null,
        val booking: JsonObject? = null,
        val criteria: JsonArray = JsonArray(),
        val comments: MutableList<JsonObject> = mutableListOf(),
        val photos: MutableList<JsonObject> = mutableListOf(),
        var expenses: JsonObject? = null,
        val answers: MutableMap<String, Int> = mutableMapOf(),
    )

    private val people: Map<String, String> = seed["people"].asJsonObject.entrySet().associate { it.key to it.value.asString }
    private val vehicles: Map<String, Vehicle> = fleet.map { it.asJsonObject["details"].asJsonObject }.associate { details ->
        val vin = details["vin"].asString
        val extra = seed["vehicles"].asJsonObject[vin]?.asJsonObject ?: JsonObject()
        vin to Vehicle(details, extra.string("assignee"), extra.string("assignedBy"), extra)
    }
    private val taskTypes: Map<String, JsonObject> = seed["taskTypes"].asJsonArray.associate { it.asJsonObject["id"].asString to it.asJsonObject }
    private val categories: Map<String, JsonObject> = seed["taskTypeCategories"].asJsonArray.associate { it.asJsonObject["slug"].asString to it.asJsonObject }
    private val tasks: MutableMap<String, Task> = seed["tasks"].asJsonArray.map { it.asJsonObject }.associateTo(linkedMapOf()) { t ->
        t["id"].asString to Task(
            id = t["id"].asString, vin = t["vin"].asString, type = t["taskType"].asString, status = t["status"].asString,
            createdAt = t["createdAt"].asString, startedAt = t.string("startedAt"), dueDate = t.string("dueDate"),
            reloopt = t["reloopt"]?.asJsonObject, booking = t["booking"]?.asJsonObject,
            criteria = t["criteria"]?.asJsonArray ?: JsonArray(),
            comments = t["comments"]?.asJsonArray?.mapTo(mutableListOf()) { it.asJsonObject } ?: mutableListOf(),
        ).apply {
            taskTypes[type]?.get("qualityCheckForm")?.asJsonArray?.forEach { q ->
                q.asJsonObject.int("answer")?.let { answers[q.asJsonObject["name"].asString] = it }
            }
        }
    }
    private val workshops = seed["workshops"].asJsonObject
    private val equipment = seed["equipmentAdditionalDevices"].asJsonObject
    private val countries = seed["countries"].asJsonObject
    private val photoFiles = mutableMapOf<String, ByteArray>()
    private val ids = AtomicInteger(1000)

    /** The tasks of the vehicle [vin] as their details show them (for tests to read the gateway's state). */
    @Synchronized
    fun tasks(vin: String): List<JsonObject> = tasks.values.filter { it.vin == vin }.map { it.details("") }

    /** The query of the last vehicle search (for tests to read what the app asked the gateway for). */
    @Volatile var lastSearch: String? = null
        private set

    /** Serves /graphql and the uploaded photos under /assets/. */
    fun serveOn(route: (String, HttpHandler) -> Unit) {
        route("/graphql", ::handle)
        route("/assets/", ::asset)
    }

    private fun handle(exchange: HttpExchange) = with(exchange) {
        if (requestMethod != "POST") return@with reply(405)
        val claims = (jwt.check(requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")) as? Jwt.Check.Valid)?.claims
            ?: return@with reply(401)
        val (operation, upload) = request()
        // Only the operation name and the variables are read: the sent query text is ignored and
        // the answer is chosen by name alone, unlike a GraphQL server, which executes the query
        // document and returns just the fields it selects.
        val name = operation["operationName"]?.asString
        val variables = operation["variables"]?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val answer = try {
            JsonObject().apply { add("data", synchronized(this@FleetGateway) { execute(name, variables, claims["sub"].asString, upload) }) }
        } catch (e: GatewayError) {
            JsonObject().apply {
                add("data", JsonNull.INSTANCE)
                add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("message", e.message) }) })
            }
        }
        reply(200, answer)
    }

    private fun asset(exchange: HttpExchange) = with(exchange) {
        val bytes = synchronized(this@FleetGateway) { photoFiles[requestURI.path.removePrefix("/assets/")] }
        if (bytes == null) return@with reply(404)
        responseHeaders.add("Content-Type", "image/jpeg")
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    /** The operation (name, variables) and, for a multipart upload, the uploaded file's name and bytes. */
    private fun HttpExchange.request(): Pair<JsonObject, Pair<String, ByteArray>?> {
        val type = requestHeaders.getFirst("Content-Type") ?: ""
        val body = requestBody.readBytes()
        if (!type.startsWith("multipart/form-data")) return JsonParser.parseString(String(body)).asJsonObject to null
        // GraphQL multipart request: "operations" (JSON), "map" and one part per file.
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        val parts = String(body, Charsets.ISO_8859_1).split(boundary).drop(1).filter { it.startsWith("\r\n") }.map { part ->
            val (head, content) = part.removePrefix("\r\n").split("\r\n\r\n", limit = 2)
            Triple(Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1), Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                content.removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
        val operation = JsonParser.parseString(String(parts.single { it.first == "operations" }.third)).asJsonObject
        val file = parts.firstOrNull { it.second != null }?.let { (it.second ?: "photo.jpg") to it.third }
        return operation to file
    }

    private fun execute(name: String?, v: JsonObject, user: String, upload: Pair<String, ByteArray>?): JsonObject {
        val position = if (v.has("latitude") && v.has("longitude")) v["latitude"].asDouble to v["longitude"].asDouble else null
        fun vehicleJson(vehicle: Vehicle) = vehicle.json(user, position)
        fun taskJson(task: Task) = task.json(user)
        return JsonObject().apply {
            when (name) {
                "searchVehicles" -> {
                    lastSearch = v.string("querystring")
                    val found = filtered(v.string("querystring"))
                    add("vehiclesWithCount", JsonObject().apply {
                        addProperty("__typename", "VehiclesWithCount")
                        addProperty("totalCount", found.size)
                        add("vehicles", found.map(::vehicleJson).toJsonArray())
                    })
                }
                "myVehicles", "myVehiclesVins" ->
                    add("myVehicles", filtered(v.string("querystring")).filter { it.assignee == user }.map(::vehicleJson).toJsonArray())
                "vehicle" -> add("vehicle", vehicles[v.string("vin")]?.let(::vehicleJson) ?: JsonNull.INSTANCE)
                "taskDetails" -> add("task", tasks[v.string("taskId")]?.let { it.details(user) } ?: JsonNull.INSTANCE)
                "taskTypes" -> add("taskTypes", taskTypes.values.map { it.typeJson() }.toJsonArray())
                "taskCategories" -> add("taskTypeCategories", categories.values.map { it.categoryJson() }.toJsonArray())
                "workshops" -> add("workshops", (workshops[v.string("locationId")]?.asJsonArray ?: JsonArray()).map {
                    it.asJsonObject.deepCopy().apply { addProperty("__typename", "Workshop") }
                }.toJsonArray())
                "getVehicleFilterData" -> add("equipmentAdditionalDevices", equipment[v.string("location")] ?: JsonArray())
                "fmmAccount" -> add("currentUser", fmmUser(user))
                "connectWithFmm" -> {
                    val login = users.users.firstOrNull { it.username.equals(v.string("emailAddress"), true) && it.password == v.string("password") }
                        ?: throw GatewayError("wrong e-mail address or password")
                    add("connectCaKeycloakUserWithFmmUser", fmmUser(login.customerUuid))
                }
                "assignVehicle" -> add("assignVehicleToMe", vehicle(v).also { vehicle ->
                    if (vehicle.assignee != null && vehicle.assignee != user) throw GatewayError("vehicle is assigned to ${people[vehicle.assignee]}")
                    vehicle.assignee = user
                    vehicle.assignedBy = user
                }.let(::vehicleJson))
                "unassignVehicle" -> add("unassignVehicle", vehicle(v).also { vehicle ->
                    if (vehicle.assignee != user) throw GatewayError("vehicle is not assigned to you")
                    vehicle.assignee = null
                    vehicle.assignedBy = null
                    vehicle.tasks().filter { it.status == "ACTIVE" }.forEach { it.status = "OPEN" }
                }.let(::vehicleJson))
                "createTasks" -> add("createTasks", v["input"].asJsonObject["tasks"].asJsonArray.map { it.asJsonObject }.map { input ->
                    val vin = input.string("vin") ?: throw GatewayError("a task needs a vin")
                    if (vin !in vehicles) throw GatewayError("unknown vehicle $vin")
                    val type = input.string("taskTypeId")?.takeIf { it in taskTypes } ?: throw GatewayError("unknown task type ${input.string("taskTypeId")}")
                    if (vehicles.getValue(vin).tasks().any { it.type == type }) throw GatewayError("the vehicle already has this task")
                    val task = Task("t-${ids.incrementAndGet()}", vin, type, "OPEN", now())
                    tasks[task.id] = task
                    taskJson(task).apply { addProperty("vin", vin) }
                }.toJsonArray())
                "startTask" -> add("startTask", transition(v, user, from = "OPEN", to = "ACTIVE").let(::taskJson))
                "startTaskAndReturnVehicleWithDistance" -> add("startTask", transition(v, user, from = "OPEN", to = "ACTIVE").let { task ->
                    taskJson(task).apply { add("vehicle", vehicleJson(vehicles.getValue(task.vin))) }
                })
                "stopTask" -> add("stopTask", transition(v, user, from = "ACTIVE", to = "OPEN").let(::taskJson))
                "rejectTask" -> add("rejectTask", transition(v, user, from = null, to = "REJECT").let(::taskJson))
                "completeTask" -> add("completeTask", transition(v, user, from = "ACTIVE", to = "COMPLETE").let(::taskJson))
                "addTaskComment" -> add("createTaskComment", task(v).also { it.comment(v.string("comment"), user) }.let(::taskJson))
                "setTaskExpenses" -> {
                    val input = v["taskExpenses"].asJsonObject
                    val task = mine(task(input), user)
                    if (taskTypes[task.type]?.bool("canHaveExpenses") != true) throw GatewayError("this task has no expenses")
                    task.expenses = JsonObject().apply {
                        addProperty("__typename", "TaskExpenses")
                        addProperty("amount", input["amount"].asDouble)
                        addProperty("currency", input.string("currency"))
                    }
                    add("setTaskExpenses", taskJson(task))
                }
                "uploadPhoto" -> {
                    val task = mine(task(v), user)
                    val (fileName, bytes) = upload ?: throw GatewayError("no photo uploaded")
                    val id = "p-${ids.incrementAndGet()}"
                    val stored = "tasks/${task.id}/$id.${fileName.substringAfterLast('.', "jpg")}"
                    photoFiles[stored] = bytes
                    task.photos += JsonObject().apply { addProperty("__typename", "TaskPhoto"); addProperty("id", id); addProperty("filename", stored) }
                    add("uploadTaskPhoto", taskJson(task))
                }
                "deleteTaskPhoto" -> {
                    val task = mine(task(v), user)
                    if (!task.photos.removeIf { it["id"].asString == v.string("photoId") }) throw GatewayError("no such photo")
                    add("deleteTaskPhoto", taskJson(task))
                }
                "submitQualityCheckFormResults" -> {
                    val task = mine(task(v), user)
                    val form = taskTypes[task.type]?.get("qualityCheckForm")?.asJsonArray ?: throw GatewayError("this task has no quality check form")
                    v["results"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }?.forEach { result ->
                        val question = form.map { it.asJsonObject }.firstOrNull { it["name"].asString == result.string("key") }
                            ?: throw GatewayError("no question ${result.string("key")}")
                        val answer = result.int("intValue")
                        if (answer == null) task.answers.remove(result.string("key"))
                        else if (question["values"].asJsonArray.none { it.asJsonObject.int("id") == answer }) throw GatewayError("no answer $answer")
                        else task.answers[result.string("key")!!] = answer
                    }
                    add("submitQualityCheckFormResults", JsonObject().apply {
                        addProperty("__typename", "Task")
                        addProperty("id", task.id)
                        add("qualityCheckForm", task.form())
                    })
                }
                else -> throw GatewayError("unknown operation $name")
            }
        }
    }

    /** The vehicles of the location and filters in [querystring] (the app's filter query plus its location). */
    private fun filtered(querystring: String?): List<Vehicle> {
        val params = (querystring ?: "").split('&').filter { it.contains('=') }.map {
            val (k, value) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8").trimStart('?') to URLDecoder.decode(value, "UTF-8")
        }
        return vehicles.values.filter { vehicle ->
            params.all { (key, value) ->
                val wanted = value.removePrefix("in:").split(',').map { it.lowercase() }
                fun matches(actual: Any?) = actual?.toString()?.lowercase() in wanted
                when (key) {
                    "location.backofficeId" -> matches(vehicle.details.int("locationId"))
                    "buildSeries" -> matches(vehicle.details.string("buildSeries"))
                    "status" -> matches(vehicle.details.string("operationState"))
                    "chargingCablePlugged" -> matches(vehicle.details.bool("isChargingCablePlugged") == true)
                    "currentTasks.taskTypes.id" -> vehicle.tasks().any { matches(it.type) }
                    "equipment.additionalDevices" -> vehicle.devices().any { matches(it) }
                    "equipment.carvalooInstalled" -> matches("carvaloo" in vehicle.devices().map { it.lowercase() })
                    "lastUsageFrom" -> vehicle.lastUsage()?.let { !it.isBefore(Instant.parse(value)) } ?: false
                    "lastUsageTo" -> vehicle.lastUsage()?.let { !it.isAfter(Instant.parse(value)) } ?: false
                    else -> true
                }
            }
        }
    }

    private fun vehicle(v: JsonObject) = vehicles[v.string("vin")] ?: throw GatewayError("unknown vehicle ${v.string("vin")}")

    private fun task(v: JsonObject) = tasks[v.string("taskId")] ?: throw GatewayError("unknown task ${v.string("taskId")}")

    /** Only the agent the task's vehicle is assigned to works on its tasks. */
    private fun mine(task: Task, user: String): Task = task.also {
        if (vehicles.getValue(it.vin).assignee != user) throw GatewayError("task is not assigned to you")
    }

    /** Moves a task of the user's from [from] (any open status when null) to [to], with the comment sent. */
    private fun transition(v: JsonObject, user: String, from: String?, to: String): Task = mine(task(v), user).also { task ->
        val allowed = if (from == null) task.status in setOf("OPEN", "ACTIVE") else task.status == from
        if (!allowed) throw GatewayError("task ${task.id} is ${task.status}, it can't become $to")
        task.status = to
        if (to == "ACTIVE") task.startedAt = now()
        if (to == "OPEN") task.startedAt = null
        val comment = listOfNotNull(v.string("reason"), v.string("comment")).joinToString(": ")
        if (comment.isNotBlank()) task.comment(comment, user)
    }

    private fun Task.comment(text: String?, user: String) {
        if (text.isNullOrBlank()) throw GatewayError("a comment needs a text")
        comments += JsonObject().apply { addProperty("comment", text); addProperty("createdAt", now()); addProperty("createdBy", user) }
    }

    private fun Vehicle.tasks() = tasks.values.filter { it.vin == details["vin"].asString && it.status in setOf("OPEN", "ACTIVE") }

    private fun Vehicle.devices() = extra["equipment"]?.asJsonObject?.get("devices")?.asJsonArray?.map { it.asString } ?: emptyList()

    private fun Vehicle.lastUsage(): Instant? = extra.string("lastUsageBefore")?.let { Instant.now().minus(java.time.Duration.parse(it)) }

    private fun fmmUser(uuid: String): JsonObject {
        val user = users.users.firstOrNull { it.customerUuid == uuid }
        val locations = user?.accounts?.filter { it.accountType == "SERVICE" }?.flatMap { it.grantedLocationIds }.orEmpty()
        if (locations.isEmpty()) throw GatewayError("no fleet account for this login")
        return JsonObject().apply {
            addProperty("__typename", "User")
            addProperty("id", "u-$uuid")
            add("locations", locations.distinct().map { id ->
                JsonObject().apply { addProperty("__typename", "Location"); addProperty("backofficeId", id) }
            }.toJsonArray())
        }
    }

    private fun person(uuid: String?, user: String, typename: String, id: String) = uuid?.let {
        JsonObject().apply {
            addProperty("__typename", typename)
            addProperty("id", id)
            addProperty("isAssignable", false)
            addProperty("isCurrentUser", uuid == user)
            addProperty("lastActivityTime", now())
            add("profile", profile(uuid))
        }
    } ?: JsonNull.INSTANCE

    private fun profile(uuid: String) = JsonObject().apply {
        addProperty("__typename", "Profile")
        addProperty("fullName", people[uuid] ?: users.users.firstOrNull { it.customerUuid == uuid }?.let { "${it.firstName} ${it.lastName}" })
    }

    private fun Vehicle.json(user: String, position: Pair<Double, Double>?): JsonObject = JsonObject().apply {
        val vin = details["vin"].asString
        val geo = details["geoCoordinate"].asJsonObject
        addProperty("__typename", "Vehicle")
        addProperty("id", "v-$vin")
        addProperty("vin", vin)
        addProperty("distance", position?.let { distance(it.first, it.second, geo["latitude"].asDouble, geo["longitude"].asDouble) })
        addProperty("plate", details.string("plate"))
        add("assignment", person(assignee, user, "Assignment", "a-$vin"))
        add("assignedBy", person(assignedBy, user, "Assignment", "b-$vin"))
        addProperty("installationMode", details.bool("installationMode"))
        addProperty("fuelLevel", details["vehicleStatus"].asJsonObject.int("fuellevel"))
        addProperty("connected", details["vehicleStatus"].asJsonObject.bool("connected"))
        addProperty("status", details.string("operationState"))
        addProperty("fullAddress", details.string("address"))
        add("currentTasks", JsonObject().apply {
            addProperty("__typename", "CurrentTasks")
            add("tasks", tasks().map { it.json(user) }.toJsonArray())
        })
        addProperty("imageUrl", details.string("imageUrl")?.ifEmpty { null })
        addProperty("hardwareVersion", details.string("hardwareVersion"))
        addProperty("batteryVoltage", details["batteryAbsolute"]?.asDouble)
        addProperty("buildSeries", details.string("buildSeries"))
        add("geoLocation", JsonObject().apply {
            addProperty("__typename", "Point")
            add("coordinates", JsonArray().apply { add(geo["longitude"].asDouble); add(geo["latitude"].asDouble) })
        })
        addProperty("lastUsageBefore", extra.string("lastUsageBefore"))
        add("nextBooking", JsonNull.INSTANCE)
        add("equipment", JsonObject().apply {
            addProperty("__typename", "Equipment")
            addProperty("trackingDevice", extra["equipment"]?.asJsonObject?.string("trackingDevice"))
            add("devices", devices().map { com.google.gson.JsonPrimitive(it) }.toJsonArray())
        })
        addProperty("chargingCablePlugged", details.bool("isChargingCablePlugged"))
        add("vitIssues", JsonArray())
    }

    /** The task fragment the mutations and vehicle queries select. */
    private fun Task.json(user: String): JsonObject = JsonObject().apply {
        val vehicle = vehicles.getValue(vin)
        val type = taskTypes.getValue(type)
        addProperty("__typename", "Task")
        addProperty("id", id)
        addProperty("vehicleId", vin)
        addProperty("createdAt", createdAt)
        add("taskType", type.typeJson())
        add("comments", comments.map { c ->
            JsonObject().apply {
                addProperty("__typename", "TaskComment")
                addProperty("comment", c.string("comment"))
                addProperty("createdAt", c.string("createdAt"))
                add("createdBy", JsonObject().apply { addProperty("__typename", "User"); add("profile", profile(c.string("createdBy")!!)) })
            }
        }.toJsonArray())
        addProperty("status", status)
        add("assignedTo", person(vehicle.assignee, user, "Assignment", "a-$vin"))
        addProperty("startedAt", startedAt)
        add("photos", photos.map { it.deepCopy() }.toJsonArray())
        add("metadata", JsonObject().apply {
            addProperty("__typename", "TaskMetadata")
            add("reloopt", reloopt?.deepCopy()?.apply { addProperty("__typename", "ReloOptMetaData") } ?: JsonNull.INSTANCE)
        })
        addProperty("canBeDoneByCurrentUser", vehicle.assignee == null || vehicle.assignee == user)
        add("booking", booking?.deepCopy()?.apply { addProperty("__typename", "Booking") } ?: JsonNull.INSTANCE)
        addProperty("dueDate", dueDate)
        add("expenses", expenses?.deepCopy() ?: JsonNull.INSTANCE)
    }

    /** The task with what only its details show: form, completion criteria, vehicle and country. */
    private fun Task.details(user: String): JsonObject = json(user).apply {
        val vehicle = vehicles.getValue(vin)
        add("qualityCheckForm", form())
        add("taskCompletionCriteriaStatuses", criteria.map { c ->
            c.asJsonObject.deepCopy().apply { addProperty("__typename", "TaskCompletionCriterionStatus") }
        }.toJsonArray())
        add("vehicle", JsonObject().apply {
            addProperty("__typename", "Vehicle")
            addProperty("vin", vin)
            addProperty("plate", vehicle.details.string("plate"))
            add("vitIssues", JsonArray())
        })
        add("location", JsonObject().apply {
            addProperty("__typename", "Location")
            add("country", JsonObject().apply {
                addProperty("__typename", "Country")
                addProperty("currency", countries.string(vehicle.details.int("locationId").toString()))
            })
        })
    }

    private fun Task.form(): JsonElement = taskTypes.getValue(type)["qualityCheckForm"]?.asJsonArray?.map { q ->
        q.asJsonObject.deepCopy().apply {
            addProperty("__typename", "QualityCheckForm")
            add("values", get("values").asJsonArray.map { it.asJsonObject.deepCopy().apply { addProperty("__typename", "QualityCheckFormValue") } }.toJsonArray())
            addProperty("answer", answers[get("name").asString])
        }
    }?.toJsonArray() ?: JsonNull.INSTANCE

    private fun JsonObject.typeJson() = JsonObject().apply {
        val source = this@typeJson
        addProperty("__typename", "TaskType")
        listOf("id", "displayName", "defaultPriority", "instruction").forEach { addProperty(it, source.string(it)) }
        addProperty("name", source.string("displayName"))
        listOf("canHaveExpenses", "requestPhoto", "isQualityCheckType", "isDamageInspectionType", "showWorkshopInfo").forEach { addProperty(it, source.bool(it)) }
        listOf("minPhotos", "estimatedExecutionTime").forEach { addProperty(it, source.int(it)) }
        add("category", categories[source.string("category")]?.categoryJson() ?: JsonNull.INSTANCE)
        add("subTaskTypes", source["subTaskTypes"] ?: JsonArray())
        add("metadata", JsonObject().apply { addProperty("__typename", "TaskTypeMetadata"); addProperty("isUserCreatable", source.bool("isUserCreatable")) })
    }

    private fun JsonObject.categoryJson() = deepCopy().apply { addProperty("__typename", "TaskTypeCategory") }

    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    /** Metres between two places on the earth (haversine). */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
        return 6_371_000 * 2 * atan2(sqrt(a), sqrt(1 - a))
    }
}

private fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }

private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

private fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt

private fun JsonObject.bool(name: String): Boolean? = get(name)?.takeUnless { it.isJsonNull }?.asBoolean
