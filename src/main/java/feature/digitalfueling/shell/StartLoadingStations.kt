package feature.digitalfueling.shell

/**
 * Clears a previous error so it is not shown while stations reload.
 */
internal object StartLoadingStations : (ShellFuelingState) -> ShellFuelingState {
    override fun invoke(state: ShellFuelingState) =
        state.copy(
            isLoading = true,
            error = null,
        )
}
