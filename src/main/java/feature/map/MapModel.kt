package feature.map

import com.google.android.gms.maps.model.LatLng
import common.data.PersistentBlackboard
import common.di.Cx
import common.location.TrackedLocation
import common.location.UserLocation
import common.rental.RentalState
import common.ux.PersistentSettings
import common.vehicle.FindBuildSeries
import core.fleet.TaskSelectionRepository
import core.vehicles.FmmFilterQuery
import core.vehicles.LocalSearchQuery
import core.vehicles.Sorting
import core.vehicles.VehicleData
import core.vehicles.Vehicles
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.util.BaseViewModel
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.ScreenEffects

class MapModel @Inject constructor(
    internal val blackboard: PersistentBlackboard,
    private val buildSeries: FindBuildSeries,
    private val trackedLocation: TrackedLocation,
    private val userLocation: UserLocation,
    private val vehicles: Vehicles,
    private val rentalState: RentalState,
    private val selection: TaskSelectionRepository,
    internal val markers: MapMarkers,
    private val settings: PersistentSettings,
    private val dispatch: DirectDispatch
) : BaseViewModel<MapState>(MapState()), Effects by Effects(), ScreenEffects<MapEffect> {

    /**
     * Both lists start empty, so a refresh has a list to read before the first query results
     * arrive.
     */
    internal val mine = MutableStateFlow<List<VehicleData>>(emptyList())
    internal val pool = MutableStateFlow<List<VehicleData>>(emptyList())

    /** The state updates of this package's collectors and update steps go through here. */
    internal fun update(block: (MapState) -> MapState) = update(false, block)

    /**
     * An unknown or missing stored name falls back to PoolVehicles.
     */
    private fun getCurrentSource(): MapSource =
        MapSource.entries.find { it.name == blackboard[PersistentBlackboard.Key.MapSource] } ?: MapSource.PoolVehicles

    init {
        val queryFlow = data.map { LocalSearchQuery(it.query) }.distinctUntilChanged()
        val sortingFlow = flowOf(Sorting.Distance)
        launch {
            // A null result is dropped, so the previous pool list stays in place instead of being
            // cleared. The pool is asked again with the task filter's query whenever the selection
            // changes.
            selection.selectionFlow().distinctUntilChanged().collectLatest {
                PoolNotNullFlow(
                    vehicles.preFilteredPool(FmmFilterQuery(selection.loadSelectionFmmQuery()), queryFlow, sortingFlow)
                ).collect(PoolCollector(this@MapModel))
            }
        }

        launch {
            MineNotNullFlow(vehicles.watchMine(sortingFlow)).collect(MineCollector(this@MapModel))
        }

        launch {
            buildSeries.flow().collect(BuildSeriesCollector(this@MapModel))
        }

        launch {
            markers.operationArea().collect(PolygonsCollector(this@MapModel))
        }

        launch {
            settings.flow().collectLatest { SettingsChangeHandler(this@MapModel)(it) }
        }

        // The shown source is remembered for the next map.
        launch {
            MapNotNullFlow(data).collect(MapSourceCollector(this@MapModel))
        }

        // Update map view from location
        launch {
            userLocation.flow().collect { loc ->
                LocationCollector(this@MapModel).emit(loc)
                // The effect is emitted in its own coroutine, so the next location update is not
                // held up by it.
                launch { emitScreenEffect(MapEffect.MoveMapLocation(LatLng(loc.latitude, loc.longitude))) }
            }
        }

        // Effects
        launch {
            // A changed filter selection or task selection clears the search query. drop(1) skips
            // the first selection value, so starting to collect does not clear it.
            merge(
                callbackFlow { with(FilterSelectionProducer(dispatch)) { produce() } }.flowOn(Cx.main),
                selection.selectionFlow().distinctUntilChanged().drop(1)
            ).collect { update { state -> state.copy(query = "") } }
        }

        // A changed FMM filter shows the pool, where it applies.
        launch {
            dispatch.filterChangedFlow().flowOn(Cx.main).collect(SourceChangeCollector(this@MapModel))
        }

        // Settings are applied once before any settings emission, and the first refresh runs with
        // the query already in the state.
        updateSettings()
        refresh()
    }

    val currentState: MapState get() = data.value

    fun search(query: String) {
        refresh(query)
    }

    internal fun refresh(query: String? = currentState.query) {
        autoCancel(launch {
            // The markers shown stay until the new ones arrive.
            update(QueryUpdate(query.orEmpty()))

            // A search always runs against the pool; else the source shown, at first the one
            // remembered.
            val source = if (!query.isNullOrBlank()) MapSource.PoolVehicles else currentState.source ?: getCurrentSource()
            // Both lists are kept filled by the collectors started in init, so a refresh only has
            // to pick one.
            when (source) {
                MapSource.MyVehicles -> mine
                MapSource.PoolVehicles -> pool
            }.let { vehicleList ->
                combine(rentalState.rentedVin(), markers.incremental(vehicleList)) { vin, markerUpdate ->
                    refreshMarkers(source, vin, markerUpdate)
                }.collect()
            }
        }, "refresh")
    }

    fun onLocateMe(): Job = launch {
        trackedLocation.acquire().also { emitScreenEffect(MapEffect.MoveMapLocation(LatLng(it.latitude, it.longitude))) }
    }

    fun onSwitchMapSource() {
        val newSource = when (getCurrentSource()) {
            MapSource.MyVehicles -> MapSource.PoolVehicles
            MapSource.PoolVehicles -> MapSource.MyVehicles
        }
        // The search is cleared, the data is reset while keeping the target view, and the
        // selection is dropped before reloading.
        emitScreenEffect(MapEffect.ClearSearch)
        update(SwitchSourceUpdate(newSource))
        refresh()
    }

    /** The camera's place and zoom are kept, for the next map to start there. */
    fun onCameraChange(location: LatLng, zoomLevel: Float) {
        update(CameraChangeUpdate(location, zoomLevel))
    }

    fun onSelected(marker: MarkerItem) {
        update(SelectedUpdate(marker, this))
    }

    fun hasSelection(): Boolean = currentState.selected != null
    fun onClearSelection() {
        update(ClearSelectionUpdate)
    }

    /**
     * This runs at start and again on every settings emission.
     */
    internal fun updateSettings() = update {
        val clustering = settings[PersistentSettings.Toggle.MapClustering]
        val traffic = settings[PersistentSettings.Toggle.MapShowTraffic]
        val showZoom = settings[PersistentSettings.Toggle.MapShowZoomControls]
        it.copy(
            mapType = settings.mapType,
            zoomControls = showZoom,
            clustering = clustering,
            traffic = traffic
        )
    }
}
