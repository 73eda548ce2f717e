/*
 * Pairs or unpairs a card reader by publishing a request on DirectDispatch and exposing the result
 * events as a Flow of GenericEventResult. Each call subscribes to the result event, publishes the
 * request, maps each event to its result, and wraps the stream in timeout.
 */
package feature.cardreader.data

import common.cow.misc.GenericEventResult
import common.di.Cx
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import lib.util.DirectDispatch
import lib.util.flow.timeout

@Singleton
class CardReaderRepository @Inject constructor(private val dispatch: DirectDispatch) {

    fun sendPairCardReader(vin: String, device: String, inputType: String): Flow<GenericEventResult> {
        return callbackFlow {
            // Subscribing before publishing means a result sent straight back still reaches this
            // flow.
            val handle = dispatch.subscribe(CowResponse.PairCardReaderResult::class.java) {
                // Every PairCardReaderResult event is forwarded while the flow is collected, not
                // only the first.
                trySend(it)
            }

            dispatch.publish(CowRequest.PairCardReader(vin, device, inputType))

            // Dismisses the subscription once collection ends, so handlers don't accumulate across
            // calls.
            awaitClose { handle.dismiss() }
        }
            .flowOn(Cx.main)
            .map { it.result }
            .timeout(TIMEOUT_VALUE)
    }

    fun sendUnpairCardReader(vin: String): Flow<GenericEventResult> {
        return callbackFlow {
            // The unpair request is answered with the same result event as pairing
            val handle = dispatch.subscribe(CowResponse.PairCardReaderResult::class.java) {
                trySend(it)
            }

            dispatch.publish(CowRequest.UnpairCardReader(vin))

            awaitClose { handle.dismiss() }
        }
            .flowOn(Cx.main)
            .map { it.result }
            .timeout(TIMEOUT_VALUE)
    }

    companion object {
        /**
         * 10 * 1000 = 10000, shared by both request flows.
         */
        private const val TIMEOUT_VALUE: Long = 10 * 1000
    }
}
