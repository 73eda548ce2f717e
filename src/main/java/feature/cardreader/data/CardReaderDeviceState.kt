/*
 * Holds one reader's signal strength, address, battery percentage and inserted card count.
 */
package feature.cardreader.data

data class CardReaderDeviceState(
    val rssi: Int,
    val mac: String,
    val batteryLevel: Int,
    val insertedCardsCount: Int
)
