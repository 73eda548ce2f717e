package feature.vehicledetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the upstream state flow through `mapNotNull`. Filters out emissions where `vin`
 * is null. After mapping, the flow is `Flow<String>` (the non-null vin) — used as input
 * to the downstream `flatMapLatest`.
 */
internal class UpdateDetailsMapNotNullFlow(
  private val upstream: Flow<VehicleDetailState>,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Each collect call subscribes to upstream again, wrapping this collector; nothing is cached
    // between collections.
    upstream.collect(UpdateDetailsMapNotNullCollector(collector))
  }
}
