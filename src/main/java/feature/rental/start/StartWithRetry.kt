/*
 * Runs the EVA or rental start request and races it against start-failure events, reacting only
 * when a connection failure wins the race.
 */
package feature.rental.start

import common.di.Cx
import common.net.Connectivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import lib.logging.Log

/**
 * Request a START message. In case of a temporary failure, auto retry is executed once.
 */
internal suspend fun StartRentalActivityModel.startWithRetry(mayRetry: Boolean, accountId: Long, pin: String) {
    val startFlow: Flow<Unit> = flow {
        if (request.evaMode) startEva(accountId, pin)
        else startRental(accountId, pin)
        emit(Unit)
    }
    // first() keeps whichever flow emits first and cancels the other, so Unit means the start call
    // returned before any failure event.
    val event: Any? = merge(startFlow, startFailureFlow(dispatch).flowOn(Cx.main))
        .first()
    // Unit or any other event ends here with no further action.
    if (event is Connectivity.ConnectionFailed) {
        // Only AuthenticationLost with mayRetry set retries; other reasons, or mayRetry false,
        // cancel.
        if (event.reason == Connectivity.ConnectionFailed.Reason.AuthenticationLost && mayRetry) {
            Log.warn("TEMPORARY_FAILURE - auto-retry pending")
            delay(1000L)
            start(accountId, pin, false)
        }
        else cancelOnConnectionFailed(event)
    }
}
