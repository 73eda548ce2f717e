/*
 * Builds the state of a vehicle list screen. Three coroutines started at construction merge a
 * stored location name, the build series and a filtered, sorted vehicle stream into one State. The
 * vehicle stream runs only while resumed is true, so resume() and pause() turn it on and off.
 * search() and sort() change State, and data carries those changes back into the stream. refresh()
 * sets loading, and the next result or error clears it.
 */
package feature.vehiclelist

import com.prironia.android.configuration.BuildSeries
import common.data.PersistentBlackboard
import common.vehicle.FindBuildSeries
import core.vehicles.CowVehicles
import core.vehicles.LocalSearchQuery
import core.vehicles.Sorting
import core.vehicles.VehicleData
import core.vehicles.Vehicles
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import lib.util.BaseViewModel

class VehicleListViewModel @Inject constructor(
    private val buildSeries: FindBuildSeries,
    private val blackboard: PersistentBlackboard,
    private val vehicles: Vehicles,
    private val cow: CowVehicles
) : BaseViewModel<VehicleListViewModel.State>(State(), "VehicleListViewModel") {

    /**
     * id grows with every delivered vehicle list, so a repeated list still yields a State unequal
     * to the previous one.
     */
    data class State(
        val id: Long = 0L,
        val vehicles: List<VehicleData> = emptyList(),
        val buildSeries: List<BuildSeries> = emptyList(),
        val locationName: String = "",
        val loading: Boolean = true,
        val query: String? = null,
        val sorting: Sorting = Sorting.Distance
    )

    /**
     * Starts false, so no vehicles are collected until resume() is called.
     */
    private val resumed = MutableStateFlow(false)

    init {
        launch {
            blackboard.flow(PersistentBlackboard.Key.LocationName)
                .collect { value ->
                    update {
                        // A missing stored location name becomes an empty string.
                        it.copy(locationName = value ?: "")
                    }
                }
        }

        launch {
            buildSeries.flow()
                .collect { value ->
                    update {
                        it.copy(buildSeries = value)
                    }
                }
        }

        launch {
            // distinctUntilChanged stops updates to other State fields, such as loading or
            // vehicles, from re-emitting an unchanged query or sorting into preFilteredCow.
            val searchQuery = data.map { LocalSearchQuery(it.query) }.distinctUntilChanged()
            val sorting = data.map { it.sorting }.distinctUntilChanged()
            resumed
                .transformLatest {
                    if (it) {
                        emitAll(vehicles.preFilteredCow(searchQuery, sorting))
                    } else {
                        emitAll(emptyFlow())
                    }
                }
                .collect { cow ->
                    cow.onData {
                        // Each result raises id by one, for example from 4 to 5, and clears
                        // loading.
                        update { data ->
                            data.copy(id = data.id + 1, vehicles = it, loading = false)
                        }
                    }.onError {
                        // The previous vehicle list is kept on error; only loading is cleared.
                        update { data -> data.copy(loading = false) }
                    }
                }
        }
    }

    val query: String? get() = data.value.query

    fun resume() {
        resumed.value = true
    }

    fun pause() {
        resumed.value = false
    }

    fun refresh() {
        update { it.copy(loading = true) }
        // The reloaded result reaches State through the collector in init, which resets loading.
        cow.refresh()
    }

    fun search(query: String) {
        update { it.copy(query = query) }
    }

    fun sort(sorting: Sorting) {
        update { it.copy(sorting = sorting) }
    }
}
