package common.cloudboxxsdk.cbcommunication

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Each bit is a distinct power of two, so commands can be OR-combined into one mask.
 */
enum class CbCommand(val bit: Int) {
    CENTRAL_LOCK_CLOSE(1),
    CENTRAL_LOCK_OPEN(2),
    IMMOBILIZER_LOCK(4),
    IMMOBILIZER_UNLOCK(8),
    BOARD_RESET(16),
    GSM_RESET(32),
    GPRS_RESET(64),
    BLE_RESET(128),
    TRIGGER_RELAY(256),
    READ_TAG(512),
    TRIGGER_DISCONNECT(1024),
    TRIGGER_RELAY_EXTENDED(2048),
    ;

    /**
     * Transforms this command into an [Int] bitmask, which can be combined with other commands.
     *
     * @returns [Int] bitmask of this command
     */
    internal fun toMask(): Int = this.bit

    /**
     * Transforms this command into a little-endian [ByteArray].
     *
     * @returns [ByteArray] of command
     */
    internal fun toByteArray(): ByteArray = toMask().toByteArray()

    companion object {
        private const val BYTE_SIZE = 4

        // Always four bytes, e.g. 513 (READ_TAG or CENTRAL_LOCK_CLOSE) becomes 01 02 00 00.
        internal fun Int.toByteArray(): ByteArray {
            val singleByte = ByteBuffer.allocate(BYTE_SIZE)
            singleByte.order(ByteOrder.LITTLE_ENDIAN)
            singleByte.putInt(this)
            return singleByte.array()
        }
    }
}
