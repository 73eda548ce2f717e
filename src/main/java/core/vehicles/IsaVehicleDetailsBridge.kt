/*
 * Serves vehicle details for a VIN over the dispatch bus. It prefers the latest changed
 * ISA_VEHICLE_DETAILS update and otherwise converts the matching entry of the acquired vehicle
 * list. onCreate must run first, since it registers both subscribers. The subscribers share one
 * VIN-keyed cache that only the update handler writes and the request handler reads.
 */
package core.vehicles

import common.cow.misc.IsaVehicleDto
import common.cow.vehicle.IsaVehicleDetailsDto
import common.cow.vehicle.VehicleStatusDto
import common.di.Component
import core.cow.S2ISA
import feature.base.CowRequest
import feature.base.CowResponse
import javax.inject.Inject
import javax.inject.Singleton
import lib.logging.Log
import lib.util.Clock
import lib.util.DirectDispatch
import org.threeten.bp.Instant

/**
 * Answers vehicle details requests from the latest ISA_VEHICLE_DETAILS update per VIN,
 * falling back to the known vehicle list, and republishes changed updates.
 */
@Singleton
class IsaVehicleDetailsBridge @Inject constructor(
    private val dispatch: DirectDispatch,
    private val vehicles: CowVehicles,
    private val clock: Clock,
) : Component {
    /**
     * Keyed by VIN; entries are replaced, never removed, so a cached update shadows the vehicle
     * list for that VIN from then on.
     */
    private val cachedDetails = mutableMapOf<String, Update>()

    override fun onCreate() {
        dispatch.subscribe<CowRequest.RequestVehicleDetails> { request ->
            val found = cachedDetails[request.vin]
            // A cache hit answers directly, so the list lookup below runs only for VINs that have
            // had no update yet.
            if (found != null) {
                dispatch.publish(CowResponse.VehicleDetails(found.data))
                return@subscribe
            }

            // If acquire returns null or no entry has this VIN, the request gets no response at
            // all.
            val vehicle = vehicles.acquire()
                ?.firstOrNull { it.vin == request.vin }
                ?: return@subscribe

            dispatch.publish(CowResponse.VehicleDetails(vehicle.toDetails()))
        }

        dispatch.subscribe<S2ISA.ISA_VEHICLE_DETAILS> {
            Log.warn { "ISA_VEHICLE_DETAILS update received ${it.isaVehicleDetails} }" }
            val found = cachedDetails[it.isaVehicleDetails.vin]
            // With nothing cached, found?.data is null and the update is stored; an update equal
            // to the cached one is neither republished nor restamped.
            if (found?.data == it.isaVehicleDetails) {
                Log.warn { "dropped ISA_VEHICLE_DETAILS ${cachedDetails[it.isaVehicleDetails.vin]?.data}" }
                Log.warn { "dropped ISA_VEHICLE_DETAILS ${it.isaVehicleDetails}" }
                Log.verbose("drop unchanged ISA_VEHICLE_DETAILS update")
                return@subscribe
            }

            // Publishing here needs no request, e.g. two differing updates for one VIN yield two
            // VehicleDetails responses.
            cachedDetails[it.isaVehicleDetails.vin] = Update(clock.instant(), it.isaVehicleDetails)
            dispatch.publish(CowResponse.VehicleDetails(it.isaVehicleDetails))
        }
    }

    /**
     * Pairs the details with the clock time they were cached.
     */
    private data class Update(val timestamp: Instant, val data: IsaVehicleDetailsDto)
}

// Builds details from a vehicle list entry; fields the list does not carry stay empty.
private fun IsaVehicleDto.toDetails() = IsaVehicleDetailsDto(
    address = address,
    null,
    attributes = attributes,
    batteryAbsolute = batteryAbsolute,
    batteryLevel = batteryLevel,
    buildSeries = buildSeries,
    fuelType = fuelType,
    generation = generation,
    geoCoordinate = geoCoordinate,
    hardwareVersion = hardwareVersion,
    imageUrl = imageUrl,
    isActive = isActive,
    null,
    null,
    isDigitalCardActive = isDigitalCardActive,
    false,
    null,
    null,
    macAddress = macAddress,
    operationState = operationState,
    parkingId = parkingId,
    plate = plate,
    null,
    primaryColor = primaryColor,
    qrId = qrId,
    null,
    secondaryColor = secondaryColor,
    null,
    null,
    stationId = stationId,
    transmission = transmission,
    vehicleState = vehicleState,
    vin = vin,
    infleetMode = infleetMode,
    installationMode = installationMode,
    vehicleCode = vehicleCode,
    vehicleStatus = VehicleStatusDto(
        connected = this.isOnline(),
        fuellevel = this.fuellevel,
    ),
)
