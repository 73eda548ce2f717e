package feature.vehicledetails.master

import kotlinx.coroutines.flow.FlowCollector

class DistanceCollector(private val model: VehicleMasterModel) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // Each new distance overwrites the previous one; other state fields stay unchanged.
        model.update { it.copy(distance = value) }
    }
}
