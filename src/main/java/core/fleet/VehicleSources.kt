/*
 * Publishes three vehicle sources as flows of NetworkResult lists of VehicleData. The cow stream
 * comes straight from CowVehicles and wraps each emitted list as a success. The pool and own
 * streams first suspend until a location is acquired, then switch into the matching
 * FleetRepository watch flow, which receives that location's latitude and longitude.
 */
package core.fleet

import common.location.TrackedLocation
import core.fleet.data.FleetRepository
import core.network.NetworkResult
import core.network.NetworkResult.Companion.mapData
import core.vehicles.CowVehicles
import core.vehicles.VehicleData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import lib.util.tryMap

/**
 * Exposes the vehicle streams of the cow, pool and own-vehicle sources as [VehicleData].
 *
 * Pool and own vehicles are fetched from [FleetRepository] around the device location,
 * which is acquired once per collection; their entries are mapped with [lib.util.tryMap].
 */
@Singleton
class VehicleSources @Inject constructor(
    private val cowVehicles: CowVehicles,
    private val trackedLocation: TrackedLocation,
    internal val fleetRepository: FleetRepository,
) {

    /**
     * Every emitted list becomes a Success, so this stream adds no error or loading results of its
     * own, and an empty list stays an empty Success.
     */
    fun watchCowVehicles(): Flow<NetworkResult<List<VehicleData>>> =
        cowVehicles.flow().map { list ->
            NetworkResult.Success(list.map { it.toVehicleData() })
        }

    /**
     * The upstream emits exactly one location, so transformLatest never cancels the repository
     * flow here and acts as a one-time switch. fmmFilter is passed to watchPool unchanged,
     * including null.
     */
    fun watchPoolVehicles(fmmFilter: String?): Flow<NetworkResult<List<VehicleData>>> =
        flow { emit(trackedLocation.acquire()) }
            .transformLatest { location ->
                emitAll(
                    fleetRepository.watchPool(
                        location.latitude,
                        location.longitude,
                        fmmFilter,
                    )
                )
            }
            .mapData { it.tryMap { vehicle -> vehicle.toDomain() } }

    /**
     * This has the same shape as watchPoolVehicles, but watchMine takes no filter. If acquire
     * throws, the exception ends the flow before any result is emitted.
     */
    fun watchMyVehicles(): Flow<NetworkResult<List<VehicleData>>> =
        flow { emit(trackedLocation.acquire()) }
            .transformLatest { location ->
                emitAll(
                    fleetRepository.watchMine(
                        location.latitude,
                        location.longitude,
                    )
                )
            }
            .mapData { it.tryMap { vehicle -> vehicle.toDomain() } }
}
