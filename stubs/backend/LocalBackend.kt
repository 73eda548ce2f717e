// Starts the back end replacements (stubs/backend, see README "Back end replacements") on this
// machine's loopback: one HTTP server (sign-in stand-in, configuration and feature toggles), the MQTT
// broker with TLS, and the vehicle server stand-in. `main` is the README command; tests call start().
package backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpContext
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

object LocalBackend {

    /** The HTTP port and host the app's "Local" environment points at (src/main/res/values/backend.xml). */
    val httpPort: Int get() = setting("integer", "backend_http_port").toInt()
    val host: String get() = setting("string", "backend_host")

    /** Starts everything once per JVM; the flag is a system property, as Robolectric loads this class once per sandbox. */
    @Synchronized
    fun start() {
        if (System.getProperty(RUNNING) != null) return
        val jwt = Jwt()
        val users = Gson().fromJson(read("users.json"), SignIn.UsersFile::class.java)
        val configuration = read("configuration.json").asJsonObject
        val mqttPorts = configuration.getAsJsonArray("locations")
            .map { URI(it.asJsonObject.get("vserverMqttUri").asString).port }.toSet()
        val mqttPort = mqttPorts.single()

        val serverUser = "vehicle-server"
        val serverPassword = UUID.randomUUID().toString()
        Broker(jwt, serverUser, serverPassword).start(mqttPort)
        vehicleServer = VehicleServer({ read("fleet.json").asJsonArray }, users, jwt)
            .apply { start("ssl://$host:$mqttPort", serverUser, serverPassword) }

        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0).apply {
            executor = Executors.newCachedThreadPool { Thread(it, "backend-http").apply { isDaemon = true } }
            start()
        }
        serve = {
            signIn = SignIn(users, jwt)
            val config = Configuration(configuration, read("featuretoggles.json").asJsonArray)
            route("/auth/", signIn::handle)
            val fueling = Fueling(read("fueling.json").asJsonObject, jwt, vehicleServer::fuelingPaid)
            fueling.serveOn(::route)
            vehicleServer.fueling = fueling::releasedPump
            route("/api/rental/appdata/", config::handle)
            route("/slack/", Slack()::handle)
            route("/api/geo/legacy/", MapLayers(read("map-layers.json").asJsonObject)::handle)
            fleet = FleetGateway(read("fleet.json").asJsonArray, read("fleet-tasks.json").asJsonObject, users, jwt).apply { serveOn(::route) }
            charging = DigitalCharging(jwt, read("charging-stations.json").asJsonArray, vehicleServer::vehicleChanged)
            route("/api/rental/digital-charging/", charging::handle)
            vehicleServer.charging = charging::charging
            damages = Damages(users, jwt)
            route("/serviceapp/vit/", damages::handle)
        }
        serve()
        System.setProperty(RUNNING, "http://$host:$httpPort")
        println("back end replacements running: http://$host:$httpPort, ssl://$host:$mqttPort")
    }

    /** Starts the back end, or brings a running one back to its seed data (a test's clean start). */
    @Synchronized
    fun reset() {
        if (System.getProperty(RUNNING) == null) return start()
        routes.forEach { server.removeContext(it) }
        routes.clear()
        serve()
        vehicleServer.reset()
    }

    private lateinit var server: HttpServer
    private lateinit var serve: () -> Unit
    private val routes = mutableListOf<HttpContext>()
    lateinit var vehicleServer: VehicleServer
        private set
    lateinit var charging: DigitalCharging
        private set
    lateinit var signIn: SignIn
        private set
    lateinit var fleet: FleetGateway
        private set
    lateinit var damages: Damages
        private set

    private fun route(path: String, handler: HttpHandler) {
        routes += server.createContext(path, handler)
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        Thread.currentThread().join()
    }

    private const val RUNNING = "backend.stubs.running"

    private fun read(name: String): JsonElement =
        LocalBackend::class.java.classLoader.getResourceAsStream("backend/$name")!!
            .reader().use { JsonParser.parseReader(it) }

    private fun setting(type: String, name: String): String =
        Regex("""<$type name="$name"[^>]*>([^<]+)</$type>""")
            .find(File("src/main/res/values/backend.xml").readText())!!.groupValues[1].trim()
}

internal fun HttpExchange.form(): Map<String, String> =
    requestBody.reader().readText().split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

internal fun HttpExchange.query(): Map<String, String> =
    (requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

internal fun HttpExchange.reply(code: Int, body: JsonElement? = null) {
    val bytes = body?.toString()?.toByteArray() ?: ByteArray(0)
    if (body != null) responseHeaders.add("Content-Type", "application/json")
    sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}
