/*
 * Turns a master data flow into a flow of non-null VINs; every collect starts a new collection of
 * the source.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RentalStateVinFlow(private val source: Flow<VehicleMasterData>) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    source.collect(RentalStateVinCollector(collector))
  }
}
