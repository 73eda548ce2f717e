package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Inner flow for the `flatMapLatest` over vins: re-emits the repository's details flow.
 * Each non-null vin emitted upstream becomes the inner flow's vin param.
 */
internal class UpdateDetailsFlatMapLatest(
  private val model: VehicleDetailModel,
) {
  /**
   * Suspends until the details flow for this vin completes or this collection is cancelled.
   */
  suspend operator fun FlowCollector<Any?>.invoke(value: String) {
    emitAll(model.details.flow(value))
  }
}
