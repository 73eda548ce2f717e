package feature.digitalfueling.shell

import kotlinx.coroutines.flow.update

internal suspend fun ShellFuelingModel.loadGasStations() {
    // If refreshGasStations throws, no update runs here and loading stays true.
    val stations = digitalFueling.refreshGasStations()

    data.update { state ->
        state.copy(
            loading = false,
            stations = stations
        )
    }
}
