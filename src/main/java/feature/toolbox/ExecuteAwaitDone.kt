/*
 * Suspends until done completes, rethrowing any exception it was completed with.
 */
package feature.toolbox

import kotlinx.coroutines.CompletableDeferred

private suspend fun awaitExecuteDone(done: CompletableDeferred<Unit>) {
    done.await()
}
