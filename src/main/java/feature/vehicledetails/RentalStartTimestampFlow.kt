/*
 * Wraps a vehicle flow so that collecting it yields rental start timestamps, converting each
 * emission through RentalStartTimestampCollector.
 */
package feature.vehicledetails

import common.cow.vehicle.Vehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RentalStartTimestampFlow(private val upstream: Flow<Vehicle?>) : Flow<Long?> { override suspend fun collect(collector: FlowCollector<Long?>) = upstream.collect(RentalStartTimestampCollector(collector)) }
