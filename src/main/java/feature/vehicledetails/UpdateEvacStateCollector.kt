package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Stateless FlowCollector that copies its emitted [Boolean] into [VehicleDetailState.evacModeActive]
 * via the model's data.
 */
internal class UpdateEvacStateCollector(
  private val model: VehicleDetailModel,
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    // Every emission calls update, including a value equal to the current evacModeActive.
    model.data.update { it.copy(evacModeActive = value) }
  }
}
