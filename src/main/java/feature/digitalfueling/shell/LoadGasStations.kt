package feature.digitalfueling.shell

internal suspend fun ShellFuelingModel.loadGasStations() {
    // If refreshGasStations throws, no update runs here and isLoading stays true.
    val stations = digitalFueling.refreshGasStations()

    update { state ->
        state.copy(
            isLoading = false,
            stations = stations
        )
    }
}
