/*
 * Turns each build series id into the configuration list found through the model's lookup and
 * passes that list to the downstream collector, one emit per resolved id.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig

import kotlinx.coroutines.flow.FlowCollector

internal class BuildSeriesConfigCollector(
    private val downstream: FlowCollector<List<VehicleConfig>>,
    private val model: InversPairingActivityModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Build series without configurations are skipped.
        model.buildSeries
            .byIdOrFallback(value)
            .vehicleConfigs
            ?.let { downstream.emit(it) }
    }
}
