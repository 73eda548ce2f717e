/*
 * Maps each incoming build-series string to a BuildSeries by handing every emission to a
 * BuildSeriesMapCollector that holds the model.
 */
package feature.vehicledetails.master

import com.prironia.android.configuration.BuildSeries

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BuildSeriesMapFlow(
    private val source: Flow<String>,
    private val model: VehicleMasterModel,
) : Flow<BuildSeries> {
    /**
     * A fresh wrapping collector is built for each collection.
     */
    override suspend fun collect(collector: FlowCollector<BuildSeries>) {
        source.collect(
            BuildSeriesMapCollector(
                model = model,
                collector = collector,
            )
        )
    }
}
