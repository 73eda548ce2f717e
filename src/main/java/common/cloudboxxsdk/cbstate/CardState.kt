/*
 * Defines three card states, each tied to a byte code from 0 to 2.
 */
package common.cloudboxxsdk.cbstate

enum class CardState(val byte: Byte) {
    NOT_AVAILABLE(0.toByte()),
    OUT(1.toByte()),
    IN(2.toByte());

    companion object
}
