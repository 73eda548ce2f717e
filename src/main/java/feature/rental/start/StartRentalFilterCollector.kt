package feature.rental.start

import core.cow.S2ISA
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.util.DirectDispatch

// Forwards every state sync from the dispatch until the channel closes.
suspend infix fun ProducerScope<S2ISA.ISA_STATE_SYNC>.startRentalSync(
    dispatch: DirectDispatch
) {
    dispatch.subscribe(S2ISA.ISA_STATE_SYNC::class.java) {
        trySend(it)
    }.run {
        // Suspends until the flow is cancelled, then dismiss() removes the subscription so no
        // further syncs are sent.
        awaitClose {
            dismiss()
        }
    }
}
