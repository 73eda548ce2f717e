package lib.util

import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] up to [attempts] times until it succeeds and returns the last outcome. A timeout
 * inside [block] counts as a failure; cancellation of the caller is rethrown.
 */
suspend fun <R> autoRetryResult(attempts: Int = 2, block: suspend () -> R): CxResult<R> {
    var result: CxResult<R>
    var left = attempts
    do {
        result = try {
            CxResult.Value(block())
        } catch (e: TimeoutCancellationException) {
            CxResult.Failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            CxResult.Failure(e)
        }
        left--
    } while (result is CxResult.Failure && left > 0)
    return result
}
