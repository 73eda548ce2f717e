/*
 * Keeps a caller flagged busy while any of its launched suspend calls runs: each invocation adds a
 * hint-and-instant tag, reports through update, launches the call via typedCall in scope and drops
 * the tag when the returned Job completes.
 */
package feature.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.Clock
import lib.util.tryCatching

class AutoBusy<T>(
    private val clock: Clock = Clock(),
    private val update: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val typedCall: suspend (suspend T.() -> Unit) -> Unit,
) {

    /**
     * Holds one tag per running call; a list rather than a set, so two calls with equal tags each
     * keep their own entry.
     */
    private val busyState = MutableStateFlow(listOf<String>())

    private val isBusy: Boolean
        get() = busyState.value.isNotEmpty()

    operator fun invoke(
        hint: String,
        call: suspend T.() -> Unit,
    ) = autoBusy(hint, call)

    private fun autoBusy(
        hint: String,
        call: suspend T.() -> Unit,
    ) = "$hint @ ${clock.instant()}".let { busyTag ->
        busyState
            .updateAndGet { it + busyTag }
            .run { update.invoke(isBusy) }
            .run {
                scope.launch {
                    tryCatching { typedCall.invoke(call) }
                        .onFailure { Log.error(it, "$hint failed - ignored: $it") }
                }
            }.apply {
                // Runs whether the call finishes, fails or is cancelled, so each added tag is
                // removed once and update gets false after the last one.
                invokeOnCompletion {
                    busyState.updateAndGet { it - busyTag }
                        .run { update.invoke(isBusy) }
                }
            }
    }
}
