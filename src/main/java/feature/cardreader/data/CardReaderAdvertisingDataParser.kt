/*
 * Turns a scan result's manufacturer data into a CardReaderDeviceState: it reads one entry,
 * rejects short data, maps one byte to a battery level, and counts cards from two byte ranges.
 */
package feature.cardreader.data

import android.util.SparseArray
import javax.inject.Inject

/**
 * Parses the manufacturer specific advertising data of a card reader
 * into its battery level and the number of inserted cards.
 */
class CardReaderAdvertisingDataParser @Inject constructor() {
    private companion object {

        private const val CARD_1_BYTES_END_INDEX = 12
        private const val CARD_1_BYTES_START_INDEX = 5

        private const val CARD_2_BYTES_END_INDEX = 19
        private const val CARD_2_BYTES_START_INDEX = 12

        private const val BATTERY_LEVEL_BYTE_INDEX = 4

        private const val BATTERY_LEVEL_100_VALUE = 0b11111.toByte()
        private const val BATTERY_LEVEL_75_VALUE = 0b01111.toByte()
        private const val BATTERY_LEVEL_50_VALUE = 0b00111.toByte()
        private const val BATTERY_LEVEL_25_VALUE = 0b00011.toByte()
        private const val BATTERY_LEVEL_10_VALUE = 0b00001.toByte()

        private fun hasData(data: ByteArray): Boolean {
            return data.find { it != 0.toByte() } != null
        }

    }


    fun scanResultToCardReaderState(
        rssi: Int,
        macAddress: String,
        manufacturerSpecificData: SparseArray<ByteArray>
    ): CardReaderDeviceState? {
        if (manufacturerSpecificData.size() == 0) return null
        // Only the entry at index 0 is read, which is the smallest key in the sorted SparseArray;
        // a null entry gives null.
        val data = manufacturerSpecificData[manufacturerSpecificData.keyAt(0)] ?: return null
        // The second card range ends at index 19 exclusive, so shorter data returns null instead
        // of failing in copyOfRange.
        if (data.size < CARD_2_BYTES_END_INDEX) return null

        // Only an exact byte match counts: 0b00111 gives 50, but 0b00101 matches no constant and
        // gives 0.
        val battery = when (data[BATTERY_LEVEL_BYTE_INDEX]) {
            BATTERY_LEVEL_100_VALUE -> 100
            BATTERY_LEVEL_75_VALUE -> 75
            BATTERY_LEVEL_50_VALUE -> 50
            BATTERY_LEVEL_25_VALUE -> 25
            BATTERY_LEVEL_10_VALUE -> 10
            else -> 0
        }
        val card1Bytes = data.copyOfRange(CARD_1_BYTES_START_INDEX, CARD_1_BYTES_END_INDEX)
        val card2Bytes = data.copyOfRange(CARD_2_BYTES_START_INDEX, CARD_2_BYTES_END_INDEX)

        // Each seven-byte slot counts as one card if any byte is non-zero, so the count is 0, 1 or
        // 2.
        val insertedCardsCount = (if (hasData(card1Bytes)) 1 else 0) + (if (hasData(card2Bytes)) 1 else 0)

        return CardReaderDeviceState(rssi, macAddress, battery, insertedCardsCount)
    }
}
