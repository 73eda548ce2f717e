package common.cloudboxxsdk.cbcommunication

/**
 * Values of the box's DEBUG characteristic, which reports the verdict on the written token.
 * TOKEN_INITIAL_VALUE is what it holds before a verdict; other values are not interpreted.
 */
enum class DebugCharacteristicState(val byteArray: ByteArray) {
    TOKEN_INITIAL_VALUE(byteArrayOf(0xFF.toByte())),
    NO_ERROR(byteArrayOf(0x00)),
    TOKEN_ERROR_BLACKLISTED(byteArrayOf(0x01)),
}
