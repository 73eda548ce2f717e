/*
 * Holds the cow backend settings for one session: init stores the environment, app version and
 * JWT, then decodes the JWT payload to set the customer uuid and id and build the MQTT topic
 * factory. The lateinit fields, endpoint, locationPrefixAsLong and meta all depend on init having
 * run, and reading them earlier throws. The region comes from the environment or, failing that,
 * from the endpoint URI.
 */
package core.cow

import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import com.melbebex.rental.common.appevents.dto.AppMetaData
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log

@Singleton
class CowConfiguration @Inject constructor() {

    lateinit var environment: CowEnvironment
    lateinit var jwt: String
        private set
    lateinit var version: String
        private set
    lateinit var topicFactory: TopicStringFactory
        private set

    var customerId: String? = null
        private set

    /**
     * Until init replaces it with the JWT subject, the uuid is a random UUID prefixed with "a:".
     */
    var customerUuid: String = "$CUSTOMER_UUID_START_SYMBOL${UUID.randomUUID()}"
        private set

    val endpoint: String
        get() = environment.sslEndpointUri

    /**
     * toLong throws NumberFormatException if locationPrefix is not a whole number.
     */
    val locationPrefixAsLong: Long
        get() = environment.locationPrefix.toLong()

    /**
     * Computed once on first access, so it captures whatever version init had set by then.
     */
    val meta: AppMetaData by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker: manufacturer Acme with model "Acme X1" stays "Acme X1",
        // while model "X1" becomes "Acme X1".
        val device = if (model.startsWith(manufacturer)) model else "$manufacturer $model"
        AppMetaData("android", Build.VERSION.RELEASE, version, device)
    }

    fun init(env: CowEnvironment, version: String, jwt: String) {
        environment = env
        this.version = version
        this.jwt = jwt

        updateCustomerId()
    }

    private fun updateCustomerId() {
        // The payload is the second dot-separated part of the JWT.
        val jwtPayload = jwt.split(Regex("\\.")).dropLastWhile { it.isEmpty() }[1]
        // URL_SAFE decodes the base64url alphabet used by JWT segments, and Gson then maps the
        // payload JSON to JwtTokenData.
        val decodedJWTPayload = String(Base64.decode(jwtPayload, Base64.URL_SAFE))
        val jwtTokenData = Gson().fromJson(decodedJWTPayload, JwtTokenData::class.java)

        Log.info("Setting customer uuid=${jwtTokenData.sub} from jwt subject.")
        customerUuid = jwtTokenData.sub
        customerId = jwtTokenData.person_id
        topicFactory =
            TopicStringFactory(environment.userPrefix, jwtTokenData.sub, region())
    }

    private fun region(): String {
        val region = environment.region
        // An explicit region such as "eu" is uppercased to "EU"; an empty value or "tbd" in any
        // case falls back to the URI.
        return if (region.isNotEmpty() && !region.equals("tbd", ignoreCase = true))
            region.uppercase(Locale.getDefault())
        else {
            Log.error("Region for mqtt topic not set, using fallback (extracting from uri).")

            val uri = environment.sslEndpointUri
            // Checks run in order and the first substring found wins, so a URI containing both
            // ".eu" and ".test" yields EU; no match throws IllegalStateException.
            when {
                uri.contains(".eu") -> "EU"
                uri.contains(".na") -> "NA"
                uri.contains(".cn") -> "CN"
                uri.contains(".test") -> "EU"
                else -> error("unable to set region from endpoint $uri")
            }
        }
    }

    companion object {
        private const val CUSTOMER_UUID_START_SYMBOL = "a:"
    }
}
