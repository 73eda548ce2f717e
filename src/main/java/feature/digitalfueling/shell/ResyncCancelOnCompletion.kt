/*
 * Cancels the resync deferred whenever it is invoked, whatever the cause, so any completion stops
 * resyncing.
 */
package feature.digitalfueling.shell

import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.Deferred

internal class ResyncCancelOnCompletion(
    private val resync: Deferred<Unit>,
) : CompletionHandler {
    override operator fun invoke(cause: Throwable?): Unit = resync.cancel()
}
