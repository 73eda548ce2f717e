/*
 * tryCatching wraps a block's return value in Value, or the error it throws in Failure. The
 * accessors and onSuccess and onFailure then read back whichever case it holds.
 */
package lib.util

import kotlin.coroutines.cancellation.CancellationException

/**
 * Outcome of [tryCatching]: a value or a failure.
 */
sealed class CxResult<out T> {
    data class Value<out T>(val value: T) : CxResult<T>()
    data class Failure(val error: Throwable) : CxResult<Nothing>()

    /**
     * Returns null both for a Failure and for a Value holding null, so null alone does not tell
     * the two cases apart.
     */
    fun valueOrNull(): T? = (this as? Value)?.value
    fun failureOrNull(): Throwable? = (this as? Failure)?.error

    /**
     * Returns the same result, so calls chain, as in result.onSuccess { }.onFailure { }.
     */
    inline fun onSuccess(block: (T) -> Unit): CxResult<T> =
        also { if (it is Value) block(it.value) }

    inline fun onFailure(block: (Throwable) -> Unit): CxResult<T> =
        also { if (it is Failure) block(it.error) }
}

/**
 * Like [runCatching], but a [CancellationException] is rethrown, so cancellation still ends the
 * coroutine.
 */
inline fun <R> tryCatching(block: () -> R): CxResult<R> =
    try {
        CxResult.Value(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        CxResult.Failure(e)
    }

/**
 * Runs block with the receiver as this; otherwise it behaves the same as the plain tryCatching.
 */
inline fun <T, R> T.tryCatching(block: T.() -> R): CxResult<R> =
    try {
        CxResult.Value(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        CxResult.Failure(e)
    }
