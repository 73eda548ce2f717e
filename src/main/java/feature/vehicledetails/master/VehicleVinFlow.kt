/*
 * Adapts a master data flow into a VIN flow by collecting the source through VehicleVinCollector.
 */
package feature.vehicledetails.master

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VehicleVinFlow(private val source: Flow<VehicleMasterData>) : Flow<String> {
  override suspend fun collect(
    collector: FlowCollector<String>
  ) {
    // Suspends until the source completes or fails.
    source.collect(VehicleVinCollector(collector))
  }
}
