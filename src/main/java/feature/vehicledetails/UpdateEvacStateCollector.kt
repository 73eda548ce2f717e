package feature.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stateless FlowCollector that copies its emitted [Boolean] into [VehicleDetailState.evacState]
 * via [VehicleDetailModel.update].
 */
internal class UpdateEvacStateCollector(
  private val model: VehicleDetailModel,
) : FlowCollector<Boolean> {

  override suspend fun emit(value: Boolean) {
    // Every emission calls update, including a value equal to the current evacState.
    model.update { copy(evacState = value) }
  }
}
