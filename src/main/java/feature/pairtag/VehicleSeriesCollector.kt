package feature.pairtag

import common.cow.vehicle.Vehicle

import kotlinx.coroutines.flow.FlowCollector

internal class VehicleSeriesCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<Vehicle> {
    /**
     * Emits at most one build series per vehicle and never a null one.
     */
    override suspend fun emit(value: Vehicle) {
        // Vehicles without a known build series are skipped.
        value.vehicleCoreDto?.buildSeries?.let { downstream.emit(it) }
    }
}
