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
    private val blackboard: PersistentBlackboard,
    private val buildSeries: FindBuildSeries,
    private val trackedLocation: TrackedLocation,
    private val userLocation: UserLocation,
    private val vehicles: Vehicles,
    private val rentalState: RentalState,
    private val selection: TaskSelectionRepository,
    private val markers: MapMarkers,
    private val settings: PersistentSettings,
    private val dispatch: DirectDispatch
) : BaseViewModel<MapState>(MapState()), Effects by Effects(), ScreenEffects<MapEffect> {

    /**
     * Both lists start empty, so a refresh has a list to read before the first query results
     * arrive.
     */
    private val mine = MutableStateFlow<List<VehicleData>>(emptyList())
    private val pool = MutableStateFlow<List<VehicleData>>(emptyList())

    /**
     * An unknown or missing stored name falls back to PoolVehicles.
     */
    private fun getCurrentSource(): MapSource =
        MapSource.entries.find { it.name == blackboard[PersistentBlackboard.Key.MapSource] } ?: MapSource.PoolVehicles

    init {
        val queryFlow = data.map { LocalSearchQuery(it.query) }.distinctUntilChanged()
        val sortingFlow = flowOf(Sorting.Distance)
        FmmFilterQuery(selection.loadSelectionFmmQuery())

        launch {
            // A null result is dropped, so the previous pool list stays in place instead of being
            // cleared.
            vehicles.preFilteredPool(FmmFilterQuery.EMPTY, queryFlow, sortingFlow).mapNotNull { it }
                .collect { list -> pool.update { list } }
        }

        launch {
            vehicles.watchMine(sortingFlow).mapNotNull { it }
                .collect { list -> mine.update { list } }
        }

        launch {
            buildSeries.flow()
                .collect { seriesInfos -> update { it.copy(seriesInfos = seriesInfos) } }
        }

        launch {
            markers.operationArea()
                .collect { area -> update { it.copy(operationArea = area) } }
        }

        launch {
            settings.flow().collectLatest { updateSettings() }
        }

        // Update map view from location
        launch {
            userLocation.flow().collect { loc ->
                update { it.copy(myLocation = loc) }
                // The effect is emitted in its own coroutine, so the next location update is not
                // held up by it.
                launch { emitScreenEffect(MapEffect.MoveMapLocation(loc.location)) }
            }
        }

        // Effects
        launch {
            // A menu item, a back press or a changed task selection each clear the search query.
            // drop(1) skips the first selection value, so starting to collect does not clear it.
            merge(
                callbackFlow { dispatch.menuItem(this) }.flowOn(Cx.main),
                callbackFlow { dispatch.backPressed(this) }.flowOn(Cx.main),
                selection.selectionFlow().distinctUntilChanged().drop(1)
            ).collect { update { state -> state.copy(query = "") } }
        }

        // Update data
        launch {
            // A camera move is emitted only when the camera actually changes. States without a
            // camera are skipped.
            data.mapNotNull { it.data.current.camera }.distinctUntilChanged().collect { camera ->
                emitScreenEffect(MapEffect.MoveCamera(camera))
            }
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

    private fun refresh(query: String? = currentState.query) {
        autoCancel(launch {
            // InProgress carries over the current and target view, so the map keeps its position
            // while markers load.
            update { it.copy(query = query, data = MapDataState.InProgress(it.data.current, it.data.target)) }

            // A search always runs against the pool
            val source = if (!query.isNullOrBlank()) MapSource.PoolVehicles else getCurrentSource()
            // Both lists are kept filled by the collectors started in init, so a refresh only has
            // to pick one.
            when (source) {
                MapSource.MyVehicles -> mine
                MapSource.PoolVehicles -> pool
            }.let { vehicleList ->
                combine(rentalState.rentedVin(), markers.incremental(vehicleList)) { vin, cameraAreaItems ->
                    update { state ->
                        when (source) {
                            // Only the markers of the active source are replaced.
                            MapSource.MyVehicles -> state.updateMyMarkers(cameraAreaItems.items)
                            MapSource.PoolVehicles -> state.updatePoolMarkers(cameraAreaItems.items)
                        }.copy(
                            rentedVin = vin,
                            data = MapDataState.Filled(source, listOf(cameraAreaItems.area))
                        )
                    }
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
        update { state ->
            state.copy(
                source = newSource,
                data = MapDataState.Empty(state.data.target)
            ).clearSelected()
        }
        refresh()
    }

    /**
     * Every camera move resets the data to Empty. If Maps.from yields null, the previous view info
     * is kept.
     */
    fun onCameraChange(location: LatLng, zoomLevel: Float) {
        update { state ->
            val mapViewInfo = when (val map = Maps.from(location, zoomLevel)) {
                null -> state.data.current
                else -> MapViewInfo(map)
            }
            state.copy(data = MapDataState.Empty(current = mapViewInfo))
        }
    }

    fun onSelected(marker: MarkerItem) {
        update { state ->
            val isToggle = state.selected != null && state.selected.vin == marker.vehicle.vin
            when {
                // Tapping the vehicle that is already selected leaves the state unchanged.
                isToggle -> state
                else -> {
                    val updated = marker.copy(details = marker.vehicle.toDetails())
                    val newSelected = marker.vehicle.vin to marker.boundsInfo
                    state.copy(selected = newSelected).updateSelected(updated)
                }
            }
        }
    }

    fun hasSelection(): Boolean = currentState.selected != null
    fun onClearSelection() {
        update { state -> state.copy(selected = null).clearSelected() }
    }

    /**
     * This runs at start and again on every settings emission.
     */
    private fun updateSettings() = update {
        val clustering = settings[PersistentSettings.Toggle.MapClustering]
        val traffic = settings[PersistentSettings.Toggle.MapShowTraffic]
        val showZoom = settings[PersistentSettings.Toggle.MapShowZoomControls]
        it.copy(
            mapType = settings.mapType,
            showZoomControls = showZoom,
            clustering = clustering,
            showTraffic = traffic
        )
    }
}
