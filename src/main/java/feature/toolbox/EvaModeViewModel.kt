/*
 * Drives an EVA mode screen. It keeps vin, qnr and MAC address in view state, ends EVA mode
 * through a dispatched request, and runs CloudBoxx commands over Bluetooth. execute() wraps each
 * command in a lazy job and appends it to a shared queue. The loop started in init joins the head
 * job and then removes it, so commands run one at a time in submission order. disconnect() cancels
 * every queued job. init(vin, qnr, macAddress) must come first; without those values, endEvaMode
 * and executeCommand return without doing anything.
 */
package feature.toolbox

import android.app.Application
import com.prironia.android.hw43ble.BluetoothTokensRepository
import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import common.cloudboxxsdk.CloudBoxxSdk
import common.cloudboxxsdk.ConnectionData
import common.cloudboxxsdk.cbcommunication.CbCommand
import common.cloudboxxsdk.cbstate.LockState
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import lib.util.BaseViewModel
import lib.util.DirectDispatch
import lib.util.tryCatching

class EvaModeViewModel @Inject constructor(
    internal val dispatch: DirectDispatch,
    private val tokens: BluetoothTokensRepository,
    private val context: Application,
) : BaseViewModel<EvaModeViewState>(EvaModeViewState(), "EvaModeViewModel") {

    /**
     * Holds pending jobs plus the one currently running, in submission order; every change goes
     * through compareAndSet so concurrent appends and clears are not lost.
     */
    private val queue = MutableStateFlow(listOf<Job>())

    private val status
        get() = data.value.status

    init {
        launch {
            while (isActive) {
                // Runs the queued command jobs one after another
                tryCatching {
                    // first suspends until the list is non-empty; join then starts the lazy job
                    // and waits for it to finish.
                    val job = queue.first { it.isNotEmpty() }.first()
                    job.join()
                    // Removal happens only after join, so the running job stays visible to
                    // disconnect() and can be cancelled.
                    queue.update { it - job }
                }
                    .onFailure { }
            }
        }
    }

    fun init(vin: String, qnr: String, macAddress: String) =
        update { it.copy(vin = vin, qnr = qnr, macAddress = macAddress) }

    fun disconnect() {
        // If execute() appends a job between the read and the clear, compareAndSet fails and the
        // loop repeats, cancelling the newer list as well.
        while (true) {
            val jobs = queue.value

            for (job in jobs)
                job.cancel()

            if (queue.compareAndSet(jobs, emptyList()))
                break
        }
    }

    fun endEvaMode() = launch {
        val vin = data.value.vin ?: return@launch

        try {
            update { it.copy(busyEnding = true) }

            // UNDISPATCHED makes endEvaModeResult() start before publish(), so a fast response
            // cannot be missed.
            val result = async(start = CoroutineStart.UNDISPATCHED) {
                endEvaModeResult()
            }

            dispatch.publish(CowRequest.EndEvaMode(vin))

            when (val response = result.await()) {
                is CowResponse.EndEvaSuccess -> update { it.copy(status = "EVA mode ended", ended = true) }
                is CowResponse.EndEvaFailed -> update { it.copy(status = "Ending EVA mode failed: $response") }
                null -> update { it.copy(status = "No response") }
                else -> update { it.copy(status = "Unexpected response") }
            }
        } finally {
            // Runs even when the coroutine is cancelled or the request throws, so busyEnding never
            // stays true.
            update { it.copy(busyEnding = false) }
        }
    }

    /**
     * Returns the handle from invokeOnCompletion, not the job, so callers can only dispose of the
     * final "Finished" status update.
     */
    fun execute(cbCommand: CbCommand): DisposableHandle = launch {
        update { it.copy(status = "Queued $cbCommand") }

        val done = CompletableDeferred<Unit>()
        val job = launch(start = CoroutineStart.LAZY) { executeCommand(cbCommand) }

        // Mirrors the job's outcome into done; a cancellation from disconnect() completes it
        // exceptionally, which yields "Failed".
        job.invokeOnCompletion { cause ->
            if (cause == null) done.complete(Unit) else done.completeExceptionally(cause)
        }

        while (true) {
            val prevValue = queue.value
            val nextValue = prevValue + job

            if (queue.compareAndSet(prevValue, nextValue)) {
                break
            }
        }

        tryCatching { done.await() }
            .onFailure { setStatus("Failed $cbCommand") }
            .onSuccess { setStatus("Done") }
    }.invokeOnCompletion { update { it.copy(status = "Finished $cbCommand") } }

    internal fun setStatus(value: String?) = update { it.copy(status = value) }

    internal suspend fun executeCommand(cbCommand: CbCommand) {
        val vin = data.value.vin ?: return
        val qnr = data.value.qnr ?: return
        val macAddress = data.value.macAddress ?: return

        // use closes the SDK when the block exits, including on failure; "Disconnecting" is set
        // only after a normal exit.
        CloudBoxxSdk(context).use {
            setStatus("Preparing")

            val token = tokens.acquire(
                vin = vin,
                usage = BluetoothTokenUsage.EVA
            )

            setStatus("Connecting")

            val connectionData = ConnectionData(
                token.token,
                token.sessionKey,
                qnr,
                macAddress
            )

            it.connect(connectionData)

            setStatus("Executing $cbCommand")

            val cbState = it.sendCommand(cbCommand)

            // When status1 is null, the earlier lock fields are left unchanged.
            cbState.carInformation.status1?.let { info ->
                val doorsLocked: Boolean? = info.centralLock.toBoolean()
                val engineLocked: Boolean? = info.immobilizer.toBoolean()

                update { state -> state.copy(doorsLocked = doorsLocked, engineLocked = engineLocked) }
            }
        }

        setStatus("Disconnecting")
    }

    /**
     * UNKNOWN maps to null so the state shows no answer, rather than locked or unlocked.
     */
    private fun LockState.toBoolean(): Boolean? {
        return when (this) {
            LockState.LOCKED -> true
            LockState.UNKNOWN -> null
            LockState.UNLOCKED -> false
        }
    }

}
