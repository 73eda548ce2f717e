/*
 * Exposes a detail-state flow as a flow of rented vehicles, re-collecting the upstream through
 * StopOverRentedVehicleCollector for each collector.
 */
package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StopOverRentedVehicleFlow(
	private val upstream: Flow<VehicleDetailState>,
) : Flow<Vehicle?> { override suspend fun collect(collector: FlowCollector<Vehicle?>) = upstream.collect(StopOverRentedVehicleCollector(collector)) }
