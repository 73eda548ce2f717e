/*
 * Forwards every Vehicle to a nullable collector, sending null in its place when its vin is empty.
 */
package feature.vehicledetails.master

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector

internal class RentedVehicleFilterCollector(
    private val collector: FlowCollector<Vehicle?>,
) : FlowCollector<Vehicle> {
    override suspend fun emit(value: Vehicle) {
        // A non-empty vin passes the vehicle through unchanged; an empty one emits null instead of
        // skipping.
        val transformed = value.takeIf { it.vin.isNotEmpty() }
        collector.emit(transformed)
    }
}
