/*
 * Pairs a characteristic UUID with its raw bytes, compared by content.
 */
package common.cloudboxxsdk.cbcommunication

import java.util.UUID

// Override is needed to allow ByteArray comparison
data class BluetoothCharacteristic(val uuid: UUID, val value: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BluetoothCharacteristic

        if (uuid != other.uuid) return false
        // Arrays compare by reference by default, so contentEquals makes identical bytes count as
        // equal.
        if (!value.contentEquals(other.value)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Uses contentHashCode so objects equal by content also hash alike.
        result = 31 * result + value.contentHashCode()
        return result
    }
}
