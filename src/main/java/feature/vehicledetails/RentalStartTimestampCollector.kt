/*
 * Forwards each vehicle emission as its rental start timestamp; a null vehicle emits null.
 */
package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.FlowCollector

class RentalStartTimestampCollector(
	private val collector: FlowCollector<Long?>,
) : FlowCollector<Vehicle?> { override suspend fun emit(value: Vehicle?) { collector.emit(value?.rentalStartTimestamp) } }
