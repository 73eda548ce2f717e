/*
 * Turns a flow of GATT event lists into a flow of single events by handing every collection to a
 * new CbRealCommunicatorWithAckMapNotNullCollector that carries the expected data and start
 * instant.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Instant

class CbRealCommunicatorWithAckMapNotNull(
    private val upstream: Flow<List<CbGattEvent>>,
    private val data: Any?,
    private val start: Instant
) : Flow<CbGattEvent> {
    /**
     * A fresh collector is built on every collect call, so separate collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<CbGattEvent>) =
        upstream.collect(CbRealCommunicatorWithAckMapNotNullCollector(collector, data, start))
}
