/*
 * Turns the aggregated stream of available card readers into a scan state, held in a StateFlow
 * that the screen can observe.
 */
package feature.cardreader.presentation

import androidx.lifecycle.ViewModel
import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import lib.logging.Log

class CardReaderBluetoothScanViewModel @Inject constructor(
    private val cardReaderAggregateCardReaderStatesUseCase: AggregateCardReaderStatesUseCase
) : ViewModel() {


    /**
     * Each call builds a new StateFlow and starts collecting at once in the given scope until that
     * scope is cancelled. Observers see an empty device list until the first result arrives.
     */
    fun stateFlow(scope: CoroutineScope): StateFlow<CardReaderBluetoothScanState> {
        // Casting to the sealed parent lets catch emit Failure into the same flow. An equal list
        // in a row is dropped through data class equality.
        return cardReaderAggregateCardReaderStatesUseCase.aggregateAvailableCardReaders()
            .map { devices -> CardReaderBluetoothScanState.DevicesFound(devices) as CardReaderBluetoothScanState }
            .distinctUntilChanged()
            .catch { throwable ->
                Log.error(throwable, "Failed to scan card reader devices")
                // After this emission the upstream is finished, so the state stays Failure and no
                // more device lists arrive.
                emit(CardReaderBluetoothScanState.Failure(throwable))
            }
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = CardReaderBluetoothScanState.DevicesFound(listOf())
            )
    }
}
