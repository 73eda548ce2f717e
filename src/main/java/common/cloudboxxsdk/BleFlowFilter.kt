package common.cloudboxxsdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that passes on only the false values of the upstream flow.
class BleFlowFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts a fresh upstream collection through a new filtering wrapper.
        upstream.collect(BleFlowFilterCollector(collector))
    }
}
