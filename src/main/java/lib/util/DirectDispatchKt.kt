package lib.util

import common.di.Cx
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

/**
 * Suspends until an event of type [T] is received, with a [timeoutMillis] in milliseconds.
 *
 * @param timeoutMillis  specifies the time allowed for this block to run before throwing a [TimeoutCancellationException]
 * @param afterRegistration provides an opportunity to run any code and notify after the component has been subscribed to, but before it has been dispatched.
 */
suspend inline fun <reified T> DirectDispatch.await(
    timeoutMillis: Long = 10000L,
    noinline afterRegistration: DirectDispatch.() -> Unit = { }
) = withTimeout(timeoutMillis) {
    callbackFlow<T> {
        // trySend never suspends, so the callback can hand over its event without
        // blocking.
        val c = subscribe(T::class.java) { trySend(it) }
        // Runs only after the subscription exists, so an event this block triggers cannot be
        // missed.
        afterRegistration(this@await)
        // Holds the subscription until first() or the timeout cancels the flow, then dismisses it.
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main).first()
}

/**
 * A version of [await] that returns `null` on timeout instead of throwing.
 *
 * See [await] for usage details
 */
suspend inline fun <reified T> DirectDispatch.awaitOrNull(
    timeoutMillis: Long = 10000L,
    noinline afterRegistration: DirectDispatch.() -> Unit = { }
) = withTimeoutOrNull(timeoutMillis) {
    callbackFlow<T> {
        val c = subscribe(T::class.java) { trySend(it) }
        // Called after subscribing, so a triggered event is caught.
        afterRegistration(this@awaitOrNull)
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main).first()
}

/**
 * Emits every event of type [T] until the collector stops; the subscription is dismissed on close.
 */
inline fun <reified T> DirectDispatch.flow(noinline afterRegistration: DirectDispatch.() -> Unit = {}): Flow<T> =
    callbackFlow<T> {
        val c = subscribe(T::class.java) { trySend(it) }
        afterRegistration(this@flow)
        // Dismissed once the collector stops.
        awaitClose { c.dismiss() }
    }.flowOn(Cx.main)
