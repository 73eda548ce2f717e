/*
 * Sends payloads through a CowService and keeps any payload the service refuses in an ordered
 * queue. sendOrQueue and purgePending must run on the main thread. Before sending anything other
 * than ISA_CONNECT, sendOrQueue drains the queue. Each successful send or purge schedules another
 * purgePending, so queued payloads go out one per completion. Failed sends are logged and dropped,
 * not queued again.
 */
package core.cow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import lib.logging.Log
import lib.util.Concurrency

/**
 * Payload sender
 * Sends payload if possible, queues it if not.
 * Sends queued payloads and purges when possible.
 * Ensures execution on the main thread.
 */
class QueuedCow(private val service: CowService, private val concurrency: Concurrency = Concurrency()) {

    private val queue = MutableStateFlow(emptyList<ISA2SPayload>())

    fun clear() {
        queue.update {
            if (it.isNotEmpty()) {
                val payloads = it.map { payload -> payload.javaClass.simpleName }
                Log.info("dropping queued events: $payloads")
            }
            emptyList()
        }
    }

    fun sendOrQueue(payload: ISA2SPayload) {
        concurrency.ensureMainThread()

        if (payload !is ISA2SPayload.ISA_CONNECT) {
            purgePending()
        }

        // A null result from send means the service refused the payload. A non-null result gets a
        // completion callback that handles both failure and success.
        service
            .send(payload)
            ?.invokeOnCompletion {
                onSendResult(it, payload)
            }
            ?: run {
                Log.info("send cancelled by service - queuing payload ${payload.javaClass.simpleName} - queue size ${queue.value.size}")
                // Removing the payload before adding it moves an equal payload that is already
                // queued to the end, so it is not held twice.
                queue.update { it.minus(payload).plus(payload) }
            }
    }

    private fun onSendResult(it: Throwable?, payload: ISA2SPayload) {
        if (it != null) {
            Log.error(it, "send failed for $payload - dropped")
        } else {
            Log.info("sent ${payload.javaClass.simpleName}")
            concurrency.onMainThread {
                purgePending()
            }
        }
    }

    fun purgePending() {
        concurrency.ensureMainThread()
        Log.verbose("purgePending canSend? ${service.canSend()}")

        if (!service.canSend()) {
            return
        }

        if (queue.value.isEmpty()) {
            return
        }

        val payload = queue.value.firstOrNull() ?: return
        Log.info("purge ${payload.javaClass.simpleName} - queue size ${queue.value.size}")
        service
            .send(payload)
            ?.invokeOnCompletion { onPurgeResult(it, payload) }
            ?.also {
                // The head payload leaves the queue only after the service accepts it. Its
                // completion then starts the next purge.
                queue.update { q ->
                    q.minus(payload)
                }
            }
            ?: Log.warn("send cancelled by service - bailing out - dropped ${payload.javaClass.simpleName}")
    }

    private fun onPurgeResult(it: Throwable?, payload: ISA2SPayload) {
        if (it != null) {
            Log.error(it, "purge failed for $payload - dropped")
        } else {
            Log.verbose("purged ${payload.javaClass.simpleName}")
            concurrency.onMainThread {
                purgePending()
            }
        }
    }
}
