package lib.util.flow

import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fails with [TimeoutException] when no item comes within [timeoutMillis] of the start; once the
 * first item has come, the flow waits for further items as long as they take.
 */
fun <T> Flow<T>.timeout(timeoutMillis: Long): Flow<T> = flow {
    coroutineScope {
        val items = this@timeout.produceIn(this)
        var limit = timeoutMillis
        while (true) {
            val next = withTimeoutOrNull(limit) { items.receiveCatching() }
            if (next == null) {
                items.cancel()
                throw TimeoutException()
            }
            if (next.isClosed) {
                next.exceptionOrNull()?.let { throw it }
                break
            }
            emit(next.getOrThrow())
            limit = Long.MAX_VALUE
        }
    }
}
