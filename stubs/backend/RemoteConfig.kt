// Replacement for Firebase Remote Config's servers (stubs/backend, see README "Back end replacements"):
// serves the parameter template the stand-in stubs/android/com/google/firebase/remoteconfig reads
// (app/ux/AppVersionChecker.kt: the latest app version and whether the update is forced), from
// stubs/backend/data/remoteconfig.json.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

class RemoteConfig(private val template: JsonObject) {

    fun handle(exchange: HttpExchange) = with(exchange) {
        when {
            requestMethod != "GET" -> reply(405)
            requestURI.path == "/remoteconfig/template" -> reply(200, template)
            else -> reply(404)
        }
    }
}
