/*
 * Splits vehicles into those standing at a parking spot and the rest, grouping the matched
 * vehicles under each spot that has at least one.
 */
package feature.map

import com.prironia.android.base.model.gson.parking.ParkingSpot
import common.cow.geo.calculateDistanceTo
import common.cow.geo.GeoCoordinateDto
import core.vehicles.VehicleData
import feature.map.legacy.ClusteredParkingSpot

object ParkingSpotMerger {

    fun mergeParking(vehicles: List<VehicleData>, spots: List<ParkingSpot>): Pair<List<VehicleData>, List<ClusteredParkingSpot>> {
        // A vehicle matching several spots appears in each of their clusters, and the subtraction
        // below uses their union, so such a vehicle is not counted as unparked.
        val result = spots.associateWith { spot ->
            vehicles.filter { isParkedAt(it, spot) }
        }

        val parkings = result.filter { it.value.isNotEmpty() }
        val unparked = vehicles - parkings.values.flatten().toSet()

        val clustered = parkings.map { ClusteredParkingSpot(spot = it.key, vehicles = it.value) }

        return unparked to clustered
    }

    private fun isParkedAt(vehicle: VehicleData, spot: ParkingSpot): Boolean {
        val coordinate = position(spot)
        // Vehicles missing either coordinate never match. IDE_RUN builds accept any distance below
        // 500 from calculateDistanceTo, while other builds need exactly equal latitude and
        // longitude.
        return (vehicle.latitude != null && vehicle.longitude != null) && if (BuildConfig.IDE_RUN) { // TODO remove?
            calculateDistanceTo(coordinate, vehicle.latitude!!, vehicle.longitude!!) < 500f
        } else {
            coordinate?.latitude == vehicle.latitude && coordinate?.longitude == vehicle.longitude
        }
    }

    private fun position(spot: ParkingSpot) =
        GeoCoordinateDto(latitude = spot.latitude, longitude = spot.longitude)
}
