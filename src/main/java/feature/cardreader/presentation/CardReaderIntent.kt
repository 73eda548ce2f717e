/*
 * User actions for the card reader screen: an initial request, or pairing or unpairing a reader
 * identified by vin and hardware version.
 */
package feature.cardreader.presentation

sealed class CardReaderIntent {
    object InitialIntent : CardReaderIntent()
    data class UnpairCardReader(
        val vin: String,
        val hardwareVersion: String,
    ) : CardReaderIntent()

    data class PairCardReader(
        val vin: String,
        val device: String,
        val hardwareVersion: String,
        val inputType: InputType,
    ) : CardReaderIntent()
}
