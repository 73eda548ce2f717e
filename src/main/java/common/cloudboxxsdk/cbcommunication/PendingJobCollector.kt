/*
 * Works through the GATT job queue one head at a time: each emitted queue snapshot runs only its
 * first job, under a 3000 ms timeout, after clearing the shared gattEvents list. Failures go to
 * the communicator's emitFailure, and the job is then removed from gattJobQueue, which emits a new
 * snapshot whose head is the next job. Nothing runs once the communicator is marked defunct.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class PendingJobCollector(
    private val communicator: CbRealCommunicator,
    private val scope: CoroutineScope,
) : FlowCollector<List<GattJob>> {
    // Runs the head of the queue with a timeout, reports failures, then removes it from the queue
    override suspend fun emit(gattJobs: List<GattJob>) {
        // A defunct communicator leaves the queue untouched; only its size is logged.
        if (communicator.defunct) {
            CloudBoxxLog.log(CloudBoxxLog.Level.ERROR, null, "DEFUNCT pending jobs: ${gattJobs.size}")
            return
        }

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "pending jobs: ${gattJobs.size}")
        if (gattJobs.isEmpty()) {
            CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "no jobs in queue - ignored")
        }
        val nextJob = gattJobs.getOrNull(0) ?: return

        if (communicator.gattEvents.value.isNotEmpty()) {
            CloudBoxxLog.log(
                CloudBoxxLog.Level.WARN,
                null,
                "clear ${communicator.gattEvents.value.size} gatt events: ${communicator.gattEvents.value}"
            )
        }
        // Each job starts with an empty event list; leftovers are logged as a warning first.
        communicator.gattEvents.update { emptyList() }

        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "execute ${nextJob.hint}")
        val result = runCatching { withTimeout(3000L) { nextJob() } }
        // A timeout throws TimeoutCancellationException, which is a CancellationException, so a
        // timed-out job is removed without a reported failure; other errors are wrapped unless
        // already a CbBluetoothException.
        if (result.isFailure && result.exceptionOrNull() !is CancellationException) {
            val caught = result.exceptionOrNull()
            if (caught is CbBluetoothException) {
                communicator.emitFailure(caught)
            } else {
                val failure = CbBluetoothException("$caught")
                communicator.emitFailure(failure)
            }
        }
        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "remove executed ${nextJob.hint}")
        // Removal comes after execution, so the job stays at the head while it runs.
        communicator.gattJobQueue.update { it - nextJob }
    }
}
