// Stand-in for the sign-in service's token signing (stubs/backend, see README "Back end replacements").
// Signs and checks compact JWTs (HS256) for the sign-in stand-in, the broker and the vehicle server;
// the key is made at start, so tokens last as long as the running back end.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Jwt(private val key: ByteArray = ByteArray(32).also { SecureRandom().nextBytes(it) }) {

    sealed interface Check {
        data class Valid(val claims: JsonObject) : Check
        data class Invalid(val reason: String) : Check
        data class Expired(val claims: JsonObject) : Check
    }

    fun sign(claims: JsonObject): String {
        val header = encode("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = "$header.${encode(claims.toString().toByteArray())}"
        return "$body.${encode(mac(body))}"
    }

    fun check(token: String?, nowSeconds: Long = System.currentTimeMillis() / 1000): Check {
        val parts = token?.split('.')
        if (parts == null || parts.size != 3) return Check.Invalid("not a JWT")
        val expected = mac("${parts[0]}.${parts[1]}")
        val given = runCatching { Base64.getUrlDecoder().decode(parts[2]) }.getOrNull()
        if (given == null || !MessageDigest.isEqual(expected, given)) return Check.Invalid("bad signature")
        val claims = runCatching {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        }.getOrNull() ?: return Check.Invalid("bad payload")
        val exp = claims.get("exp")?.asLong
        return if (exp != null && exp <= nowSeconds) Check.Expired(claims) else Check.Valid(claims)
    }

    private fun mac(data: String): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(data.toByteArray())

    private fun encode(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}
