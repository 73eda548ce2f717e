/*
 * Emits the rented field of every incoming detail state downstream, null values included, without
 * filtering duplicates.
 */
package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

class RentedVehicleMapCollector(
	private val collector: FlowCollector<Vehicle?>,
) : FlowCollector<VehicleDetailState> { override suspend fun emit(value: VehicleDetailState) { collector.emit(value.rented) } }
