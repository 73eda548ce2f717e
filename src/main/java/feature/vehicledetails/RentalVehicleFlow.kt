package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class RentalVehicleFlow(
    private val source: Flow<Vehicle?>,
    private val model: VehicleDetailModel
) : Flow<Vehicle?> {

    override suspend fun collect(collector: FlowCollector<Vehicle?>) {
        // Passes the rented vehicle on only when it is the one shown in the details
        source.map {
            // A missing rental is passed on as null rather than skipped.
            val vehicle = it ?: return@map null
            // Reads the shown VIN at each emission, so a later VIN change hides a previously
            // matching vehicle.
            if (vehicle.vin != model.data.value.vin) return@map null

            vehicle
        }.collect(collector)
    }
}
