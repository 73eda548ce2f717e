/*
 * Turns dispatched map events into screen states. dispatch pushes each event into a shared flow
 * from viewModelScope. state maps each event to a one-shot flow built from the repository's cached
 * stations and flattens it. transformLatest cancels an older event's work once a newer event
 * arrives.
 */
package feature.digitalfueling.shell.map

import androidx.lifecycle.viewModelScope
import common.di.Cx
import feature.digitalfueling.shell.ShellFuelingLogic
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import legacy.StoreViewModel

public class GasStationMapViewModel @Inject constructor(
    private val repository: ShellFuelingLogic
) : StoreViewModel<GasStationMapState, GasStationMapEvent>() {

    /**
     * The flow has no replay or buffer, so an event emitted while nothing collects state is not
     * kept for later collectors.
     */
    private val event = MutableSharedFlow<GasStationMapEvent>()

    /**
     * Each read of this getter builds a fresh chain, and flowOn moves the upstream, including the
     * repository lookups, onto Cx.IO.
     */
    override val state: Flow<GasStationMapState>
        get() = event.transformLatest {
            emitAll(
                when (it) {
                    is GasStationMapEvent.FetchNearbyStations -> fetchStations()
                    is GasStationMapEvent.MarkerClickEvent -> getStationById(it.stationId)
                }
            )
        }.flowOn(Cx.IO)

    override fun dispatch(event: GasStationMapEvent) {
        viewModelScope.launch { this@GasStationMapViewModel.event.emit(event) }
    }

    /**
     * For an unknown id this returns an empty flow, so nothing is emitted for that click. If ids
     * repeat, find returns the first match.
     */
    private fun getStationById(stationId: String): Flow<GasStationMapState> {
        val result = repository.cachedStations().find { it.id == stationId }
        return if (result != null) flowOf(GasStationMapState.SelectStation(result)) else emptyFlow()
    }

    private fun fetchStations(): Flow<GasStationMapState.ShowStations> {
        val result = repository.cachedStations()
        return flowOf(GasStationMapState.ShowStations(result))
    }
}
