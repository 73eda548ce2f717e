package lib.util.flow

import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.produceIn
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Fails with [TimeoutException] when no item comes within [timeoutMillis] of the start or of the
 * item before it.
 */
fun <T> Flow<T>.timeout(timeoutMillis: Long): Flow<T> = flow {
    coroutineScope {
        val items = this@timeout.produceIn(this)
        while (true) {
            val next = withTimeoutOrNull(timeoutMillis) { items.receiveCatching() }
            if (next == null) {
                items.cancel()
                throw TimeoutException()
            }
            if (next.isClosed) {
                next.exceptionOrNull()?.let { throw it }
                break
            }
            emit(next.getOrThrow())
        }
    }
}
