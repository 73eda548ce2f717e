/*
 * Completion callback for a command that logs the outcome at warn level, then completes done
 * normally on a null throwable or exceptionally with it.
 */
package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand
import kotlinx.coroutines.CompletableDeferred
import lib.logging.Log

private class ExecuteCompletion(
    private val cbCommand: CbCommand,
    private val done: CompletableDeferred<Unit>
) : (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        Log.warn("COMPLETE $cbCommand $it")
        if (it == null) {
            done.complete(Unit)
        } else {
            done.completeExceptionally(it)
        }
    }
}
