package feature.toolbox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.tryCatching

/** Drains the queue one op at a time; per-op failures are logged, never propagated. */
internal suspend fun CoroutineScope.collectEvaQueue(queue: MutableStateFlow<List<Job>>) {
    queue.collect { ops ->
        val next = ops.firstOrNull() ?: return@collect
        // Removed before joining so the emission this update triggers never picks the same job
        // again.
        queue.update { it - next }
        tryCatching {
            next.join()
        }.onFailure(Log::error).onFailure { error ->
            Log.trackedError("evac op failed - ignored: $error")
        }
    }
}
