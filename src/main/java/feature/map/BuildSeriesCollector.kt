/*
 * Copies each emitted list of build series into the map model's state, replacing the previous list
 * wholesale.
 */
package feature.map

import com.prironia.android.configuration.BuildSeries

import kotlinx.coroutines.flow.FlowCollector

internal class BuildSeriesCollector(private val model: MapModel) : FlowCollector<List<BuildSeries>> {
    override suspend fun emit(value: List<BuildSeries>) {
        model.update { it.copy(buildSeries = value) }
    }
}
