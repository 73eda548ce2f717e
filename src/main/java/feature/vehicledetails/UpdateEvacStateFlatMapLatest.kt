package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Pass-through for [VehicleDetailModel.evaMode] `observeIsActiveFor` during the
 * `flatMapLatest` over vins.
 */
internal class UpdateEvacStateFlatMapLatest(
  private val model: VehicleDetailModel,
) {
  suspend operator fun FlowCollector<Boolean?>.invoke(value: String) {
    // Null values are forwarded as is; this returns only when that flow completes or is cancelled.
    emitAll(model.evaMode.observeIsActiveFor(value))
  }
}
