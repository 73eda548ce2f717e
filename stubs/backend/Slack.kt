// Replacement for the support team's Slack channel (stubs/backend, see README "Back end replacements"):
// the incoming webhook app/ux/AppSlackReports.kt posts error reports to (setting slack_reports_url in
// src/main/res/values/backend.xml). It answers as a webhook does ("ok", or 400 "no_text") and keeps the
// posted messages in the order received; a GET on the webhook lists them, as the channel would show them.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange

class Slack {

    private val channel = mutableListOf<String>()

    fun handle(exchange: HttpExchange) = with(exchange) {
        when {
            requestURI.path != WEBHOOK -> text(404, "no_service")
            requestMethod == "GET" -> reply(200, synchronized(channel) { JsonArray().apply { channel.forEach(::add) } })
            requestMethod != "POST" -> text(405, "invalid_method")
            else -> {
                val message = runCatching {
                    JsonParser.parseString(requestBody.reader().readText()).asJsonObject.get("text")?.asString
                }.getOrNull()
                if (message.isNullOrBlank()) {
                    text(400, "no_text")
                } else {
                    synchronized(channel) { channel += message }
                    println("slack: $message")
                    text(200, "ok")
                }
            }
        }
    }

    private fun HttpExchange.text(code: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "text/plain")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private companion object {
        const val WEBHOOK = "/slack/services/reports"
    }
}
