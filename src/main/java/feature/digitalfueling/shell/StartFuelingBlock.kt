/*
 * Starts pumping and follows it until the fueling result arrives. Waiting for the result and the
 * resync loop start first. The startPumping response then becomes a step, fueling state and error,
 * which are written to model.data. The awaited result finally goes to model.onFuelingResult.
 */
package feature.digitalfueling.shell

import common.cow.digitalfueling.shell.DigitalFuelingRestoredState

import core.network.NetworkError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

internal class StartFuelingBlock(
    private val model: ShellFuelingModel,
    private val station: ShellStationData,
    private val pumpId: String,
) {
    suspend fun run(scope: CoroutineScope) {
        // UNDISPATCHED runs the body up to its first suspension at once, so waiting for the result
        // begins before startPumping is sent.
        val result = scope.async(start = CoroutineStart.UNDISPATCHED) {
            FuelingResultAwaiter(model).invoke()
        }
        val resync = scope.async(start = CoroutineStart.UNDISPATCHED) {
            ResyncLoop(model).run(this)
        }

        val response = model.digitalFueling.startPumping(model.data.value.vin, station, pumpId)
        val state = response.mppTransactionId?.let {
            DigitalFuelingRestoredState(
                provider = "Shell",
                transactionId = it,
                pumpNumber = pumpId,
                stationId = station.id,
                fuelType = model.data.value.fuelType,
            )
        }

        val error = response.code?.let { ShellFuelingError(NetworkError(code = it)) }
        // A transaction id moves on to STEP_3_FUELING. Without one, for example with a null id and
        // code 500, the state returns to step 2 with only the error set.
        val targetStep = state
            ?.let { ShellFuelingStep.STEP_3_FUELING }
            ?: ShellFuelingStep.STEP_2_ENTER_PUMP_NUMBER

        model.data.update {
            FuelingResultUpdate(
                targetStep = targetStep,
                state = state,
                error = error,
            ).invoke(it)
        }

        // The resync loop is no longer needed once the fueling result is in.
        result.invokeOnCompletion(ResyncCancelOnCompletion(resync))
        model.onFuelingResult(result.await())
    }
}
