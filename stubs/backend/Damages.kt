// Replacement for the fleet damage service and its Carvaloo events (stubs/backend, see README "Back end
// replacements"): the `serviceapp/vit/` endpoints under the Local environment's fmmUrl that
// com/prironia/android/serviceapp/feature/fleet/damage/data/DamageService.kt and
// .../carvaloo/data/CarvalooService.kt call. The damage tree, the seeded damages and their pictures
// come from stubs/backend/data/damages.json, the events from data/carvaloo.json; reports, pictures,
// confirmations, closings and status changes are kept in memory while the back end runs.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID

/**
 * All state lives in memory and is read from classpath resources at construction. `handle` and the
 * two test readers are synchronized on the instance, so a request's changes are never seen
 * half-applied. Callers must present a valid JWT whose subject is a customer UUID in `users`.
 */
class Damages(private val users: SignIn.UsersFile, private val jwt: Jwt) {

    private val data = resource("damages.json").asJsonObject
    private val categories: JsonArray = data.getAsJsonArray("categories")
    private val translations: JsonObject = data.getAsJsonObject("translations")
    /**
     * A mutable list holding the same `JsonObject`s as the parsed file. `report` appends to it,
     * and `change` and `upload` edit its entries in place.
     */
    private val issues: MutableList<JsonObject> = data.getAsJsonArray("issues").map { it.asJsonObject }.toMutableList()
    /** Picture bytes by picture id: the seeded ones' files, then the uploads. */
    private val pictureFiles = HashMap<String, ByteArray>()
    /**
     * Entries are edited in place by `eventStatus`. None are ever added or removed.
     */
    private val events: List<JsonObject> = resource("carvaloo.json").asJsonArray.map { it.asJsonObject }

    init {
        // `remove` takes each seeded picture's "file" name out of its JSON and loads those bytes
        // under the picture's id. A missing file makes the constructor throw.
        issues.flatMap { it.getAsJsonArray("pictures") }.map { it.asJsonObject }.forEach {
            pictureFiles[it.get("id").asString] = bytes(it.remove("file").asString)
        }
    }

    /** A damage as the app reads it, by its id (for tests to read the service's state). */
    @Synchronized
    fun issue(id: String): JsonObject = dto(issues.first { it.get("id").asString == id })

    /** The vehicle's damages, open and closed, as the app reads them. */
    @Synchronized
    fun issues(vin: String): List<JsonObject> = issues.filter { it.get("fin").asString == vin }.map(::dto)

    @Synchronized
    fun handle(exchange: HttpExchange) = with(exchange) {
        // For example, "/serviceapp/vit/v1/vehicles/V1/issues" gives
        // ["v1","vehicles","V1","issues"], of size 4. A path outside `BASE` keeps its leading
        // slash, yields a first element of "", and ends in 404.
        val path = requestURI.path.removePrefix(BASE).split('/')
        // Pictures are fetched through their signed URL, which needs no token.
        if (requestMethod == "GET" && path.size == 2 && path[0] == "images") return@with picture(path[1])
        // A missing or invalid token, or a subject matching no user, gets 401.
        val user = user() ?: return@with reply(401, error("401", "Unauthorized"))
        // A known user without a "SERVICE" account gets 404 with `USER_NOT_FOUND`.
        if (user.accounts.none { it.accountType == "SERVICE" }) return@with reply(404, error("404", USER_NOT_FOUND))
        // Branches are tried in order, and most also match the method. A wrong method on those
        // paths falls through to 404. Only the images path answers 405.
        when {
            // v3/public/categories
            path == listOf("v3", "public", "categories") && requestMethod == "GET" -> reply(200, tree())
            // v1/vehicles/{vin}/categorized-issues
            path.size == 4 && path.take(2) == listOf("v1", "vehicles") && path[3] == "categorized-issues" && requestMethod == "GET" ->
                reply(200, categorized(path[2]))
            // v1/vehicles/{vin}/issues
            path.size == 4 && path.take(2) == listOf("v1", "vehicles") && path[3] == "issues" && requestMethod == "POST" ->
                report(path[2], body())
            // v1/vehicles/{vin}/issues/{issue}
            path.size == 5 && path.take(2) == listOf("v1", "vehicles") && path[3] == "issues" && requestMethod == "PATCH" ->
                change(path[2], path[4], body())
            // v1/vehicles/{vin}/issues/{issue}/images
            path.size == 6 && path.take(2) == listOf("v1", "vehicles") && path[3] == "issues" && path[5] == "images" ->
                when (requestMethod) {
                    "GET" -> issue(path[2], path[4])?.let { reply(200, pictures(it)) } ?: reply(404, error("404", "No such damage"))
                    "POST" -> upload(path[2], path[4])
                    else -> reply(405)
                }
            // v3/vehicles/{vin}/vendors/carvaloo/events
            path.size == 6 && path.take(2) == listOf("v3", "vehicles") && path.drop(3) == listOf("vendors", "carvaloo", "events") && requestMethod == "GET" ->
                reply(200, JsonArray().apply { events.filter { it.get("vin").asString == path[2] }.forEach(::add) })
            // v3/vendors/carvaloo/events/{eventId}/additional-info
            path.size == 6 && path.take(3) == listOf("v3", "vendors", "carvaloo") && path[3] == "events" && path[5] == "additional-info" && requestMethod == "PATCH" ->
                eventStatus(path[4], body())
            else -> reply(404, error("404", "Not found"))
        }
    }

    private fun HttpExchange.user(): SignIn.User? {
        // Only a leading "Bearer " is stripped. A header without it is checked whole.
        val token = requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val claims = (jwt.check(token) as? Jwt.Check.Valid)?.claims ?: return null
        return users.users.firstOrNull { it.customerUuid == claims.get("sub")?.asString }
    }

    private fun tree() = JsonObject().apply {
        add("categories", categories)
        add("translations", translations)
    }

    /** The vehicle's open damages, grouped by the category of their item. */
    private fun categorized(vin: String) = JsonArray().apply {
        // Closed damages are left out. `groupBy` keeps the categories in the order they are first
        // met.
        issues.filter { it.get("fin").asString == vin && !it.get("isClosed").asBoolean }
            .groupBy { it.get("category").asString }
            .forEach { (category, list) ->
                add(JsonObject().apply {
                    addProperty("category", category)
                    addProperty("translation", translate("category", category))
                    add("issues", JsonArray().apply { list.forEach { add(dto(it)) } })
                })
            }
    }

    /** A new damage of the vehicle, if its item, type, location and strength fit the damage tree. */
    private fun HttpExchange.report(vin: String, body: JsonObject?) {
        val item = body?.string("item")
        val type = body?.string("type")
        val location = body?.string("itemLocation")
        val strength = body?.string("strength")
        // The category is the first one whose items include the given item value.
        val category = categories.map { it.asJsonObject }.firstOrNull { c -> c.children("items").any { it.string("value") == item } }
        // `first` finds a match here, because `category` was chosen by this same test.
        val itemNode = category?.children("items")?.first { it.string("value") == item }
        val typeNode = itemNode?.children("types")?.firstOrNull { it.string("value") == type }
        // Item and type are required. Location and strength are checked only when given. For
        // example, a known item with an unknown type gives 400 "Unknown type for <item>: <type>",
        // and a null body gives "Unknown item: null".
        val problem = when {
            itemNode == null -> "Unknown item: $item"
            typeNode == null -> "Unknown type for $item: $type"
            location != null && itemNode.children("itemLocations").none { it.string("value") == location } -> "Unknown location for $item: $location"
            strength != null && typeNode.children("strengths").none { it.string("value") == strength } -> "Unknown strength for $type: $strength"
            else -> null
        }
        if (problem != null) return reply(400, error("400", problem))
        val issue = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("fin", vin)
            // Not null here, because `itemNode` was found in it.
            addProperty("category", category!!.string("value"))
            addProperty("item", item)
            addProperty("itemLocation", location)
            addProperty("strength", strength)
            addProperty("type", type)
            addProperty("isConfirmed", false)
            addProperty("isClosed", false)
            // Formatted in UTC with a numeric offset, that is "+0000".
            addProperty("createdAt", format(Date()))
            add("pictures", JsonArray())
        }
        issues.add(issue)
        reply(200, dto(issue))
    }

    /** Confirms ({isConfirmed}) or closes ({isClosed, closingReason}) a damage. */
    private fun HttpExchange.change(vin: String, id: String, body: JsonObject?) {
        val issue = issue(vin, id) ?: return reply(404, error("404", "No such damage"))
        // `&&` binds tighter than `||`. A null body, or a body with neither field, gets 400.
        if (body == null || !body.has("isConfirmed") && !body.has("isClosed")) return reply(400, error("400", "Nothing to change"))
        // The given JSON values are copied as they are. `closingReason` is written whenever
        // `isClosed` is given, and becomes JSON null if absent.
        body.get("isConfirmed")?.let { issue.add("isConfirmed", it) }
        body.get("isClosed")?.let {
            issue.add("isClosed", it)
            issue.add("closingReason", body.get("closingReason"))
        }
        reply(200, dto(issue))
    }

    /** Stores the multipart part "file" as a new picture of the damage. */
    private fun HttpExchange.upload(vin: String, id: String) {
        val issue = issue(vin, id) ?: return reply(404, error("404", "No such damage"))
        // "multipart/form-data; boundary=\"abc\"" gives abc. A header with no boundary gives "",
        // which is answered with 400.
        val boundary = requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        val file = boundary?.takeIf { it.isNotEmpty() }?.let { filePart(requestBody.readBytes(), it) }
            ?: return reply(400, error("400", "No file part"))
        val picture = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("createdAt", format(Date()))
        }
        // The bytes are stored under the new id, so the signed URL built by `picture(issue,
        // picture)` serves them at once.
        pictureFiles[picture.get("id").asString] = file
        issue.getAsJsonArray("pictures").add(picture)
        reply(200, picture(issue, picture))
    }

    private fun HttpExchange.picture(id: String) {
        // An unknown picture id gets 404 with an empty body.
        val bytes = pictureFiles[id] ?: return reply(404)
        responseHeaders.add("Content-Type", "image/jpeg")
        // The exact length is sent, and closing the body ends the response.
        sendResponseHeaders(200, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private fun HttpExchange.eventStatus(eventId: String, body: JsonObject?) {
        // An unknown event id gets 404. A status that is absent or outside `EVENT_STATUSES` gets
        // 400. Otherwise the status is written into the event's `additionalInfo`, and the whole
        // event is returned.
        val event = events.firstOrNull { it.get("eventId").asString == eventId } ?: return reply(404, error("404", "No such event"))
        val status = body?.string("status")
        if (status !in EVENT_STATUSES) return reply(400, error("400", "Unknown status: $status"))
        event.getAsJsonObject("additionalInfo").addProperty("status", status)
        reply(200, event)
    }

    /**
     * Both the VIN and the id must match. A damage filed under another vehicle counts as missing.
     */
    private fun issue(vin: String, id: String) = issues.firstOrNull { it.get("fin").asString == vin && it.get("id").asString == id }

    /** A damage as the app reads it (DamageDto). */
    private fun dto(issue: JsonObject) = JsonObject().apply {
        // Fields absent from the stored damage are written as JSON null.
        listOf("id", "type", "fin", "isClosed", "createdAt", "item", "itemLocation", "isConfirmed").forEach { add(it, issue.get(it)) }
        // For example, with translations type "SCRATCH" → "Scratch", item "DOOR" → "Door" and
        // location "FRONT_LEFT" → "Front left", the result is "Scratch: Door front left". Without
        // a location the trailing part is empty.
        val location = issue.string("itemLocation")?.let { " " + translate("itemLocation", it).lowercase() } ?: ""
        addProperty("translation", "${translate("type", issue.string("type")!!)}: ${translate("item", issue.string("item")!!)}$location")
        addProperty("imageCount", issue.getAsJsonArray("pictures").size())
    }

    private fun pictures(issue: JsonObject) = JsonArray().apply {
        issue.getAsJsonArray("pictures").forEach { add(picture(issue, it.asJsonObject)) }
    }

    /** A picture as the app reads it (DamagePictureDto), with the URL this server serves it at. */
    private fun picture(issue: JsonObject, picture: JsonObject) = JsonObject().apply {
        add("id", picture.get("id"))
        add("fin", issue.get("fin"))
        add("issueId", issue.get("id"))
        add("createdAt", picture.get("createdAt"))
        // The URL points back at this server's images path, which `handle` serves before checking
        // any token.
        addProperty("signedUrl", "http://${LocalBackend.host}:${LocalBackend.httpPort}${BASE}images/${picture.get("id").asString}")
    }

    /**
     * A key with no entry for its kind comes back unchanged.
     */
    private fun translate(kind: String, key: String) = translations.getAsJsonObject(kind).get(key)?.asString ?: key

    /**
     * A body that does not parse as a JSON object gives null. Each handler answers that with its
     * own error.
     */
    private fun HttpExchange.body(): JsonObject? =
        runCatching { JsonParser.parseString(requestBody.reader().readText()).asJsonObject }.getOrNull()

    private fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

    /**
     * A missing or non-array field gives an empty list. An item with no "itemLocations" therefore
     * rejects any location given for it.
     */
    private fun JsonObject.children(name: String): List<JsonObject> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun error(code: String, message: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
    }

    private fun format(date: Date) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private companion object {
        const val BASE = "/serviceapp/vit/"
        /** What the fleet service answers for a user who has no fleet (service) account. */
        const val USER_NOT_FOUND = "NO_FMM_USER_FOUND"
        // The only statuses `eventStatus` accepts.
        val EVENT_STATUSES = setOf("NEW", "READY_FOR_CLAIMS_REVIEW", "CLAIM_INITIATED", "DOUBLE_CASE", "FALSE_EVENT", "NO_DAMAGE")

        fun resource(name: String): JsonElement =
            Damages::class.java.classLoader.getResourceAsStream("backend/$name")!!.reader().use { JsonParser.parseReader(it) }

        fun bytes(name: String): ByteArray =
            Damages::class.java.classLoader.getResourceAsStream("backend/$name")!!.use { it.readBytes() }

        /** The bytes of the part named "file" in a multipart/form-data body. */
        fun filePart(body: ByteArray, boundary: String): ByteArray? {
            // ISO-8859-1 maps each byte to exactly one char and back, so binary picture data
            // survives the string round trip.
            val text = String(body, Charsets.ISO_8859_1)
            // The first segment whose text contains `name="file"` is taken.
            val part = text.split("--$boundary").firstOrNull { it.contains("name=\"file\"") } ?: return null
            val start = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return null
            // The content starts after the blank line ending the part's headers. The CRLF before
            // the next boundary is dropped. For example, "\r\nContent-Disposition: form-data;
            // name=\"file\"\r\n\r\nXYZ\r\n" gives XYZ.
            return part.substring(start + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }
    }
}
