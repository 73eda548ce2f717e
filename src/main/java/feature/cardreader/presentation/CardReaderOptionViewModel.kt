/*
 * Turns pair and unpair intents into a StateFlow of card reader states. Intents go through a
 * channel, and the flow built by stateFlow maps each one to a repository call. Each call's results
 * become a Loading state followed by success or failure states.
 */
package feature.cardreader.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.cow.misc.GenericEventResult
import feature.cardreader.R
import feature.cardreader.data.CardReaderRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class CardReaderOptionViewModel @Inject constructor(
    private val repository: CardReaderRepository
) : ViewModel() {

    /**
     * This is a rendezvous channel, so each send suspends until the pipeline receives the intent.
     * Each intent reaches exactly one collector.
     */
    private val intentStateFlow = Channel<CardReaderIntent>()

    fun intent(intent: CardReaderIntent) {
        // The send is launched so the caller never suspends. A pending send is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch { intentStateFlow.send(intent) }
    }

    /**
     * Each call starts a new eager collector on the same channel. With several collectors, intents
     * are split among them rather than copied to each.
     */
    fun stateFlow(scope: CoroutineScope): StateFlow<CardReaderState> {
        return intentToState(scope)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun intentToState(scope: CoroutineScope): StateFlow<CardReaderState> {
        // InitialIntent is dropped and leaves the state untouched. transformLatest cancels a
        // running request flow when a newer intent arrives, so only the latest request's states
        // are emitted. stateIn starts collecting at once in the given scope, beginning at
        // CardReaderIdle.
        return intentStateFlow.receiveAsFlow()
            .filter { it !is CardReaderIntent.InitialIntent }
            .transformLatest { intent ->
                val flow = when (intent) {
                    is CardReaderIntent.PairCardReader -> sendPairCardReader(intent)
                    is CardReaderIntent.UnpairCardReader -> sendUnpairCardReader(intent)
                    else -> throw IllegalArgumentException("unexpected intent $intent")
                }
                emitAll(flow)
            }
            .stateIn(scope = scope, started = SharingStarted.Eagerly, CardReaderState.CardReaderIdle)
    }

    /**
     * If the repository emits SUCCESS, the flow yields Loading(pairing_card_reader) and then the
     * paired_card_reader success state. An upstream exception becomes a failed state instead of
     * ending the StateFlow.
     */
    private fun sendPairCardReader(intent: CardReaderIntent.PairCardReader): Flow<CardReaderState> {
        return repository.sendPairCardReader(intent.vin, intent.device, intent.inputType.name)
            .map {
                if (it == GenericEventResult.SUCCESS) {
                    CardReaderState.CardReaderSuccessResult(R.string.paired_card_reader)
                } else {
                    CardReaderState.CardReaderFailedResult(R.string.paired_card_reader_error)
                }
            }
            .onStart { emit(CardReaderState.Loading(R.string.pairing_card_reader)) }
            .catch { emit(CardReaderState.CardReaderFailedResult(R.string.paired_card_reader_error)) }
    }

    /**
     * Follows the pairing flow, but only the vin is passed to the repository.
     */
    private fun sendUnpairCardReader(intent: CardReaderIntent.UnpairCardReader): Flow<CardReaderState> {
        return repository.sendUnpairCardReader(intent.vin)
            .map {
                if (it == GenericEventResult.SUCCESS) {
                    CardReaderState.CardReaderSuccessResult(R.string.unpaired_card_reader)
                } else {
                    CardReaderState.CardReaderFailedResult(R.string.paired_card_reader_error)
                }
            }
            .onStart { emit(CardReaderState.Loading(R.string.unpairing_card_reader)) }
            .catch { emit(CardReaderState.CardReaderFailedResult(R.string.paired_card_reader_error)) }
    }
}
