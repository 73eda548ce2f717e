/*
 * Talks to an OpenID Connect token server with form-encoded POSTs to log in with a password,
 * refresh a token and log out. Every call takes the current environment from a flow and builds a
 * Retrofit client for that environment's host. Each request sends HTTP Basic client credentials
 * and a JSON device description as headers. Refresh and logout read the stored refresh token from
 * KeycloakStorage. Login only returns its token and does not store it.
 */
package common.auth

import android.os.Build
import android.util.Base64
import com.prironia.android.base.configuration.Environment
import com.google.gson.Gson
import common.misc.VersionInfo
import common.network.Backend
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import lib.logging.Log
import lib.util.AutoCancelCx
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

@Singleton
class KeycloakApi @Inject constructor(
    val backend: Backend,
    private val persistentLogin: KeycloakStorage,
    private val environment: CurrentEnvironment,
    private val versionInfo: VersionInfo
) : AutoCancelCx by AutoCancelCx("LegacyKeycloakToken") {

    private val gson: Gson by lazy { Gson() }

    /**
     * This getter runs again on every access, so each api.first() builds a fresh client for
     * whatever environment the flow emits first, and an environment switch applies from the next
     * request on.
     */
    private val api: Flow<Api>
        get() = environment.flow().onEach {
            Log.info("KeycloakApi env=${it.name}")
        }.map {
            Log.verbose { "keycloak api using $it" }
            backend.nonAuth(Api::class.java, "${it.free2moveHost}/")
        }

    /**
     * Uses the OAuth password grant, and the offline_access scope asks for an offline refresh
     * token; the caller must persist the returned Token.
     */
    suspend fun login(credentials: Authentication.Credentials): Token {
        val data = mapOf<String, String>("username" to credentials.username,
            "password" to credentials.password,
            "grant_type" to "password",
            "scope" to "offline_access")
        return api.first().token(
            headers = keycloakHeaders(),
            data = data
        )
    }

    suspend fun refresh(): Token {
        // Expects a refresh token to be stored already; whatever loadRefreshToken returns is sent
        // unchanged.
        val data = mapOf<String, String>("refresh_token" to persistentLogin.loadRefreshToken(),
            "grant_type" to "refresh_token")
        return api.first().token(
            headers = keycloakHeaders(),
            data = data
        )
    }

    suspend fun logout() {
        val data = mapOf<String, String>("refresh_token" to persistentLogin.loadRefreshToken(),
            "delete_offline_token" to "true")
        // Because the return type is Response<Unit>, an HTTP error status comes back as a value
        // and is ignored here instead of throwing.
        api.first().logout(
            headers = keycloakHeaders(),
            data = data
        )
    }

    private suspend fun keycloakHeaders(): Map<String, String> {
        val env: Environment = environment.acquireCx()
        // Gives "Basic " plus base64 of "service_app:<secret>"; NO_WRAP keeps the value on one
        // line, since a line break would corrupt the header.
        val basicAuthToken: String =
            "Basic " + Base64.encodeToString(
                "service_app:${env.keycloakSecret}".toByteArray(),
                Base64.NO_WRAP
            )
        val userInfo = createUserDeviceData()
        // Serialized with Gson, e.g.
        // {"appVersion":"…","uuid":"…","deviceModel":"…","deviceName":"…","os":"Android …"}.
        val userInfoJson = gson.toJson(userInfo)
        return mapOf("Authorization" to basicAuthToken, "car2go-device-id" to userInfoJson)
    }

    private fun createUserDeviceData(): UserDeviceHeader {
        return UserDeviceHeader(
            appVersion = versionInfo.keycloakVersionName,
            uuid = versionInfo.keycloakAppUuid,
        )
    }

    interface Api {

        @FormUrlEncoded
        @POST("auth/realms/c2gcustomer/protocol/openid-connect/token")
        suspend fun token(
            @HeaderMap headers: Map<String, String>,
            @FieldMap data: Map<String, String>
        ): Token


        @FormUrlEncoded
        @POST("auth/realms/c2gcustomer/protocol/openid-connect/logout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @FieldMap data: Map<String, String>
        ): Response<Unit>

    }

    /**
     * Property names follow the snake_case keys of the token response; expires_in is the token
     * lifetime in seconds.
     */
    data class Token(
        val access_token: String,
        val expires_in: Int,
        val refresh_token: String
    )

    /**
     * The device fields default from android.os.Build when the object is created, so only the
     * version and uuid come from VersionInfo.
     */
    private data class UserDeviceHeader(
        val appVersion: String,
        val uuid: String,
        val deviceModel: String = "${Build.MANUFACTURER} ${Build.DEVICE}",
        val deviceName: String = Build.MODEL,
        val os: String = "Android ${Build.VERSION.RELEASE}"
    )
}
