/*
 * Serves HTTP on the loopback address for tests. Each exchange is parsed into a Request and stored
 * in requests, then passed to answer, and the returned status and body are sent back as JSON.
 * close stops the server at once.
 */
package common.network

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An HTTP server on the loopback address for tests: [answer] gives status and body for each
 * request, and every request is kept in [requests].
 */
class LocalServer(private val answer: (Request) -> Pair<Int, String>) : Closeable {

    data class Request(val method: String, val path: String, val headers: Map<String, String>, val body: String)

    /**
     * The handler adds to this list on the server's thread while the test reads it, and
     * CopyOnWriteArrayList allows both.
     */
    val requests = CopyOnWriteArrayList<Request>()

    /**
     * Port 0 lets the system pick a free port, which url reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> handle(exchange) }
        start()
    }

    val url: String get() = "http://localhost:${server.address.port}"

    private fun handle(exchange: HttpExchange) {
        val request = Request(
            exchange.requestMethod,
            exchange.requestURI.toString(),
            exchange.requestHeaders.mapValues { it.value.joinToString(",") }.mapKeys { it.key.lowercase() },
            exchange.requestBody.readBytes().decodeToString(),
        )
        requests += request
        val (status, body) = answer(request)
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        // A length of -1 tells HttpServer there is no body, so an empty answer writes nothing.
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
        exchange.close()
    }

    override fun close() = server.stop(0)
}
