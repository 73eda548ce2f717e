package feature.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream state flow through `mapNotNull`. Filters out null vins
 * so the inner `flatMapLatest` only fires with actual vehicles.
 */
internal class UpdateEvacStateMapNotNullFlow(
  private val upstream: Flow<VehicleDetailState>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect call subscribes to upstream again; filtering happens per emission, with no
    // state kept.
    upstream.collect(UpdateEvacStateMapNotNullCollector(collector))
  }
}
