package common.cloudboxxsdk

import kotlinx.coroutines.flow.FlowCollector

// Forwards only false values to the downstream collector.
class BleFlowFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {

    override suspend fun emit(bleIsHappy: Boolean) {
        // True values are dropped, so downstream may receive nothing at all.
        if (!bleIsHappy) {
            downstream.emit(bleIsHappy)
        }
    }
}
