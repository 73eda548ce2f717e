/*
 * Card reader screen states. Each non-idle state carries an Int message value.
 */
package feature.cardreader.presentation

sealed class CardReaderState {
    object CardReaderIdle : CardReaderState()
    data class Loading(val msg: Int) : CardReaderState()
    data class CardReaderSuccessResult(val msg: Int) : CardReaderState()
    data class CardReaderFailedResult(val msg: Int) : CardReaderState()
}
