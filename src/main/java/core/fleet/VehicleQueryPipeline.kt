/*
 * Builds the vehicle list flows for the cow, pool and own-vehicle screens, each as a chain of flow
 * stages that ends on Cx.IO. Each chain starts from a VehicleSources flow, filters locally by the
 * current selections and search text (except own vehicles), attaches distances from the user's
 * location, and finally sorts. Every stage uses flatMapLatest, so a new upstream result cancels
 * the work still running for the old one. Pool results are first merged with cow data.
 */
package core.fleet

import android.location.Location

import common.cow.geo.GeoCoordinateDto
import common.cow.geo.distanceTo
import common.di.Cx
import common.location.UserLocation

import core.network.NetworkResult
import core.vehicles.FmmFilterQuery
import core.vehicles.LocalSearchQuery
import core.vehicles.Selection
import core.vehicles.Sorting
import core.vehicles.VehicleData
import core.vehicles.Vehicles
import core.vehicles.sortedBy

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

import lib.logging.Log
import lib.util.Concurrency

/**
 * Implements Vehicles by composing VehicleSources, TaskSelectionRepository, UserLocation,
 * VehicleMerger and VehicleFilter into stateless per-call pipelines.
 */
@Singleton
class VehicleQueryPipeline @Inject constructor(
    private val vehicleSources: VehicleSources,
    private val selectionRepository: TaskSelectionRepository,
    private val userLocation: UserLocation,
    private val concurrency: Concurrency,
    private val vehicleMerger: VehicleMerger,
    private val vehicleFilter: VehicleFilter,
) : Vehicles {

    /**
     * Passes vehicleFilter::removeFmmFilters as the selection modifier, so the FMM part of the
     * selections is dropped before local filtering of cow vehicles.
     */
    override fun preFilteredCow(
        searchQuery: Flow<LocalSearchQuery>,
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long,
    ): Flow<NetworkResult<List<VehicleData>>> =
        vehicleSources
            .watchCowVehicles()
            .filterLocally(searchQuery, vehicleFilter::removeFmmFilters)
            .withDistances(locationIntervalMillis)
            .sortBy(sorting)
            .flowOn(Cx.IO)

    /**
     * The FMM filter is applied at the source through watchMergedPoolVehicles, while search and
     * selections are applied locally; the verbose logs mark each stage's emission.
     */
    override suspend fun preFilteredPool(
        fmmFilter: FmmFilterQuery,
        searchQuery: Flow<LocalSearchQuery>,
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long,
    ): Flow<NetworkResult<List<VehicleData>>> =
        watchMergedPoolVehicles(fmmFilter)
            .filterLocally(searchQuery)
            .onEach { Log.verbose("Applied local filtering") }
            .withDistances(locationIntervalMillis)
            .onEach { Log.verbose("Added distances") }
            .sortBy(sorting)
            .onEach { Log.verbose("Applied sorting") }
            .flowOn(Cx.IO)

    /**
     * Skips local filtering entirely; only distances and sorting are applied to the user's own
     * vehicles.
     */
    override fun watchMine(
        sorting: Flow<Sorting>,
        locationIntervalMillis: Long,
    ): Flow<NetworkResult<List<VehicleData>>> =
        vehicleSources
            .watchMyVehicles()
            .withDistances(locationIntervalMillis)
            .sortBy(sorting)
            .flowOn(Cx.IO)

    /**
     * Re-filters the latest result whenever the selections or the search query change; combine
     * waits until both have emitted once before the first output.
     */
    private fun Flow<NetworkResult<List<VehicleData>>>.filterLocally(
        searchQuery: Flow<LocalSearchQuery>,
        modifySelections: (List<Selection>) -> List<Selection> = { it },
    ): Flow<NetworkResult<List<VehicleData>>> =
        flatMapLatest { result ->
            combine(
                selectionRepository.selectionFlow(),
                searchQuery,
            ) { selections, search ->
                val localSelections = modifySelections(selections)
                // Only the data inside the result is filtered, so the NetworkResult wrapper is
                // carried through unchanged.
                result.mapData { vehicles ->
                    vehicleFilter.filter(vehicles, localSelections, search.value)
                }
            }
        }

    // Recomputes the distances whenever the user's location changes.
    private fun Flow<NetworkResult<List<VehicleData>>>.withDistances(
        locationIntervalMillis: Long,
    ): Flow<NetworkResult<List<VehicleData>>> =
        flatMapLatest { result ->
            userLocation
                .flow(locationIntervalMillis)
                .map { currentLocation ->
                    result.mapData { vehicles ->
                        vehicles.map { vd -> vd.withDistanceFrom(currentLocation) }
                    }
                }
        }

    /**
     * Returns a copy with distance measured from the vehicle's own latitude and longitude to the
     * given location; the original VehicleData is left untouched.
     */
    private fun VehicleData.withDistanceFrom(location: Location): VehicleData =
        copy(
            distance = GeoCoordinateDto(
                latitude = latitude,
                longitude = longitude,
            ).distanceTo(
                latitude = location.latitude,
                longitude = location.longitude,
            ),
        )

    /**
     * Runs after withDistances in every chain, so a sort order that reads distance sees current
     * values; mapLatest cancels an unfinished sort when a new order arrives.
     */
    private fun Flow<NetworkResult<List<VehicleData>>>.sortBy(
        sorting: Flow<Sorting>,
    ): Flow<NetworkResult<List<VehicleData>>> =
        flatMapLatest { result ->
            sorting.mapLatest { sortOrder ->
                result.mapData { vehicles ->
                    vehicles.sortedBy(sortOrder)
                }
            }
        }

    /**
     * Emits whenever either the pool or the cow source emits, once both have emitted at least
     * once.
     */
    private fun watchMergedPoolVehicles(
        fmmFilter: FmmFilterQuery,
    ): Flow<NetworkResult<List<VehicleData>>> =
        combine(
            vehicleSources.watchPoolVehicles(fmmFilter.value),
            vehicleSources.watchCowVehicles(),
        ) { fmmResult, cowResult ->
            concurrency.ensureWorkerThread()
            // The merge runs through mapDataAlways on the pool result, with the cow data passed in
            // from cowResult.data().
            fmmResult.mapDataAlways { fmm ->
                vehicleMerger.merge(fmm, cowResult.data())
            }
        }
}
