/*
 * Stops the active transaction, if there is one, then resets the state; with no fueling, only the
 * reset happens.
 */
package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update

internal class StopFuelingBlock(private val model: ShellFuelingModel) {
    suspend fun run() {
        model.data.value.fueling?.let {
            model.digitalFueling.stopPumping(it.transactionId)
        }
        model.data.update { StopFuelingResetUpdate.invoke(it) }
    }
}
