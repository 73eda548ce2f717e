/*
 * Ties collection of a flow to a lifecycle: each start launches a collectLatest job in a dedicated
 * main scope, each stop cancels that job, and destroy cancels the whole scope. The callbacks share
 * the job variable captured from this function.
 */
package lib.util.flow

import androidx.core.util.Consumer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.util.SafeMainScope

/**
 * Like [collectLatest], but automatically starts/stops based on the lifecycle of the given [LifecycleOwner].
 */
fun <T> autoCollect(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<T>,
    consumer: Consumer<T>,
) {
    val scope = SafeMainScope("autoCollect")
    // Holds the collection job between onStart and onStop; it is null while stopped.
    var job: Job? = null
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            Log.verbose("autoCollect START $job")
            job = scope.launch {
                // collectLatest cancels a still-running consumer call when a newer value arrives.
                flow.collectLatest(consumer::accept)
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            Log.verbose("autoCollect STOP $job")
            job?.cancel()
            job = null
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Log.verbose("autoCollect DESTROY")
            scope.cancel()
        }
    })
}
