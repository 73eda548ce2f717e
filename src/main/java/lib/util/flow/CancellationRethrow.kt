package lib.util.flow

import java.util.concurrent.CancellationException

/**
 * Rethrows this throwable if it is a [CancellationException]; superseded by [tryCatching]. Ensure
 * you only call this method inside a `catch` block.
 */
@Deprecated(
    message = "Use tryCatching instead",
    replaceWith = ReplaceWith("tryCatching")
)
inline fun Throwable.throwIfCancellation() {
    // Rethrowing keeps cancellation propagating instead of letting the surrounding catch swallow
    // it.
    if (this is CancellationException) throw this
}
