package common.cloudboxxsdk.cbcommunication.shared

import common.cloudboxxsdk.cbcommunication.DebugCharacteristicState
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object CbAuthenticationTools {

    /**
     * Interprets the given debugValue and returns corresponding [DebugCharacteristicState] object.
     * @param debugValue the byte value which contains the debugging state.
     * @return debugState The debugState, as listed in [DebugCharacteristicState], or null, if the value matches no enum.
     */
    fun interpretDebugCharacteristic(debugValue: ByteArray) : DebugCharacteristicState? {
        // Compares contents, not references, so a freshly read array can match.
        return DebugCharacteristicState.values().firstOrNull { it.byteArray.contentEquals(debugValue) }
    }

    /**
     * Pads the value to 10 bytes and appends the first 10 bytes of the HMAC-SHA1 of
     * the padded value and the command challenge, computed with the session key.
     * @return the 20 byte command, or null if the HMAC could not be computed.
     */
    fun generateSafeCommand(value: ByteArray, commandChallenge: ByteArray, base64DecodedSessionKey: ByteArray?): ByteArray? {
        var command = value

        // Value must be at most 10 bytes; a longer one makes this size negative and throws.
        val bytes = ByteArray(10 - command.size)
        command = ByteBuffer.allocate(10)
            .put(command)
            .put(bytes)
            .array()

        // HMAC input is the padded 10-byte value followed by the challenge.
        val valueCommand = ByteBuffer.allocate(command.size + commandChallenge.size)
            .put(command)
            .put(commandChallenge)
            .array()

        try {
            val responseHMAC = hmacSha1(valueCommand, base64DecodedSessionKey)
            // Result is the 10 padded bytes followed by the first 10 HMAC bytes, 20 in total.
            return ByteBuffer.allocate(20).put(command).put(
                responseHMAC.copyOfRange(0, 10)
            ).array()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        }
        // Reached only through the three caught exceptions.
        return null
    }

    /**
     * Divides the given byteArray into a list of chunks of max size 18,
     * each prefixed with the 2 byte remaining length from its start.
     */
    fun divideArray(source: ByteArray): List<ByteArray> {
        val chunkSize = 18

        val result = ArrayList<ByteArray>()
        var start = 0

        // An empty source yields an empty list.
        while (start < source.size) {
            val end = source.size.coerceAtMost(start + chunkSize)
            val dataArray = source.copyOfRange(start, end)

            val lengthArray = ByteArray(2)
            // Remaining bytes from this chunk's start, low byte first; only 16 bits are kept. For
            // 40 bytes the chunks start at 0, 18 and 36, carry lengths 40, 22 and 4, and are 20,
            // 20 and 6 bytes long.
            val length: Int = source.size - start

            lengthArray[0] = (length and 0xff).toByte()
            lengthArray[1] = ((length shr 8) and 0xff).toByte()

            val bs =
                ByteBuffer
                    .allocate(dataArray.size + 2)
                    .put(lengthArray)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .put(dataArray)
                    .array()

            result.add(bs)
            start += chunkSize
        }
        return result
    }

    /**
     * Computes the HMAC-SHA1 of the given bytes with the given key.
     */
    @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class, InvalidKeyException::class)
    private fun hmacSha1(value: ByteArray, key: ByteArray?): ByteArray {
        val type = "HmacSHA1"
        // A null or empty key makes SecretKeySpec throw IllegalArgumentException, which is not
        // caught by generateSafeCommand.
        val secret = SecretKeySpec(key, type)
        val mac = Mac.getInstance(type)
        mac.init(secret)
        return mac.doFinal(value)
    }
}
