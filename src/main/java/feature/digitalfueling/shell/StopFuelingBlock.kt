package feature.digitalfueling.shell

internal class StopFuelingBlock(private val model: ShellFuelingModel) {
    suspend fun run() {
        // With no fueling in progress, the stop call is skipped but the state is still reset.
        model.data.value.fueling?.let {
            model.digitalFueling.stopPumping(it.transactionId)
        }
        model.update { StopFuelingResetUpdate.invoke(this) }
    }
}
