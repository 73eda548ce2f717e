/*
 * Collects the source series ids through a BuildSeriesConfigCollector, so each collect call runs
 * the source again and receives configuration lists instead of ids.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BuildSeriesConfigFlow(
    private val source: Flow<String>,
    private val model: InversPairingActivityModel,
) : Flow<List<VehicleConfig>> {
    override suspend fun collect(collector: FlowCollector<List<VehicleConfig>>) {
        source.collect(BuildSeriesConfigCollector(collector, model))
    }
}
