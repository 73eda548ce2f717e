// Stand-in for the sign-in service (stubs/backend, see README "Back end replacements"): the OpenID
// Connect token and logout endpoints that common/auth/KeycloakApi.kt calls. Users and the client come
// from stubs/backend/data/users.json; tokens are JWTs from Jwt.kt.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class SignIn(private val users: UsersFile, private val jwt: Jwt) {

    data class Client(val id: String, val secret: String)
    data class Account(val accountId: Long, val displayName: String, val accountType: String, val grantedLocationIds: List<Long>)
    data class User(
        val username: String,
        val password: String,
        val customerUuid: String,
        val personId: String,
        val firstName: String,
        val lastName: String,
        val pin: String,
        val accounts: List<Account>,
    )
    data class UsersFile(val realm: String, val client: Client, val accessTokenSeconds: Int, val users: List<User>)

    /** Sessions ended by logout; their refresh tokens are refused from then on. */
    private val endedSessions = ConcurrentHashMap.newKeySet<String>()

    /** How long an access token lasts (users.json's accessTokenSeconds unless a test shortens it). */
    var accessTokenSeconds = users.accessTokenSeconds

    /** Users whose sessions an administrator ended, and when: refresh tokens issued before are refused. */
    private val endedUsers = ConcurrentHashMap<String, Long>()

    fun endSessions(username: String) {
        endedUsers[users.users.first { it.username == username }.customerUuid] = System.currentTimeMillis() / 1000
    }

    fun handle(exchange: HttpExchange) = with(exchange) {
        val base = "/auth/realms/${users.realm}/protocol/openid-connect/"
        when {
            // Only the token and logout endpoints answer here; Keycloak's other OpenID Connect
            // endpoints under this path, such as userinfo, certs and token introspection, get 404
            // from this stub.
            requestURI.path != base + "token" && requestURI.path != base + "logout" -> reply(404)
            requestMethod != "POST" -> reply(405)
            !clientAuthenticated() -> reply(401, error("unauthorized_client", "Invalid client credentials"))
            requestURI.path == base + "token" -> token(form())
            else -> logout(form())
        }
    }

    private fun HttpExchange.clientAuthenticated(): Boolean {
        // Client credentials count only in a Basic Authorization header; Keycloak also takes
        // client_id and client_secret in the form body, which this stub refuses with 401.
        val header = requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Basic ") } ?: return false
        val decoded = runCatching { String(Base64.getDecoder().decode(header.removePrefix("Basic "))) }.getOrNull()
        return decoded == "${users.client.id}:${users.client.secret}"
    }

    private fun HttpExchange.token(form: Map<String, String>) {
        // Only the password and refresh_token grants are served; others Keycloak supports, such as
        // authorization_code and client_credentials, get unsupported_grant_type here.
        when (form["grant_type"]) {
            "password" -> {
                val user = users.users.firstOrNull { it.username.equals(form["username"], ignoreCase = true) }
                if (user == null || user.password != form["password"]) {
                    reply(401, error("invalid_grant", "Invalid user credentials"))
                } else {
                    val offline = form["scope"]?.split(' ')?.contains("offline_access") == true
                    reply(200, tokens(user, UUID.randomUUID().toString(), offline))
                }
            }
            "refresh_token" -> {
                val session = refreshSession(form["refresh_token"])
                if (session == null) reply(400, error("invalid_grant", "Invalid refresh token"))
                else reply(200, tokens(session.first, session.second, session.third))
            }
            else -> reply(400, error("unsupported_grant_type", "Unsupported grant type"))
        }
    }

    private fun HttpExchange.logout(form: Map<String, String>) {
        val session = refreshSession(form["refresh_token"])
        if (session == null) {
            reply(400, error("invalid_grant", "Invalid refresh token"))
        } else {
            endedSessions.add(session.second)
            reply(204)
        }
    }

    /** The user, session id and offline flag of a refresh token this service issued and still honours. */
    private fun refreshSession(token: String?): Triple<User, String, Boolean>? {
        val claims = (jwt.check(token) as? Jwt.Check.Valid)?.claims ?: return null
        val type = claims.get("typ")?.asString
        val session = claims.get("sid")?.asString
        if (type != "Refresh" && type != "Offline" || claims.get("azp")?.asString != users.client.id) return null
        if (session == null || session in endedSessions) return null
        if ((endedUsers[claims.get("sub")?.asString] ?: -1) >= claims.get("iat").asLong) return null
        val user = users.users.firstOrNull { it.customerUuid == claims.get("sub")?.asString } ?: return null
        return Triple(user, session, type == "Offline")
    }

    private fun HttpExchange.tokens(user: User, session: String, offline: Boolean): JsonObject {
        val now = System.currentTimeMillis() / 1000
        val issuer = "http://${requestHeaders.getFirst("Host")}/auth/realms/${users.realm}"
        val access = JsonObject().apply {
            addProperty("exp", now + accessTokenSeconds)
            addProperty("iat", now)
            addProperty("jti", UUID.randomUUID().toString())
            addProperty("iss", issuer)
            addProperty("sub", user.customerUuid)
            addProperty("typ", "Bearer")
            addProperty("azp", users.client.id)
            addProperty("sid", session)
            addProperty("preferred_username", user.username)
            addProperty("email", user.username)
            addProperty("given_name", user.firstName)
            addProperty("family_name", user.lastName)
            addProperty("person_id", user.personId)
        }
        val refresh = JsonObject().apply {
            // An offline token has no expiry; a plain refresh token lasts as long as a session.
            if (!offline) addProperty("exp", now + SESSION_SECONDS)
            addProperty("iat", now)
            addProperty("jti", UUID.randomUUID().toString())
            addProperty("iss", issuer)
            addProperty("sub", user.customerUuid)
            addProperty("typ", if (offline) "Offline" else "Refresh")
            addProperty("azp", users.client.id)
            addProperty("sid", session)
        }
        return JsonObject().apply {
            addProperty("access_token", jwt.sign(access))
            addProperty("expires_in", accessTokenSeconds)
            addProperty("refresh_expires_in", if (offline) 0 else SESSION_SECONDS)
            addProperty("refresh_token", jwt.sign(refresh))
            addProperty("token_type", "Bearer")
            addProperty("session_state", session)
            addProperty("scope", if (offline) "offline_access" else "")
        }
    }

    private fun error(code: String, description: String) = JsonObject().apply {
        addProperty("error", code)
        addProperty("error_description", description)
    }

    private companion object {
        /**
         * Each refresh gives a new refresh token good for this long, with no overall cap, so a
         * session can be refreshed indefinitely, unlike Keycloak, whose SSO Session Max ends it
         * regardless.
         */
        const val SESSION_SECONDS = 1800L
    }
}
