/*
 * Pairs one parking spot with the vehicles grouped at that spot.
 */
package feature.map.legacy

import com.prironia.android.base.model.gson.parking.ParkingSpot
import core.vehicles.VehicleData

data class ClusteredParkingSpot(
    val spot: ParkingSpot,
    val vehicles: List<VehicleData>
)
