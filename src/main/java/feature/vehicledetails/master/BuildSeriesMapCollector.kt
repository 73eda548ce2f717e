package feature.vehicledetails.master

import com.prironia.android.configuration.BuildSeries

import kotlinx.coroutines.flow.FlowCollector

/**
 * Looks up each build series id and emits the build series found, or the fallback.
 */
class BuildSeriesMapCollector(
    private val model: VehicleMasterModel,
    private val collector: FlowCollector<BuildSeries>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        collector.emit(model.findBuildSeries.byIdOrFallback(value))
    }
}
