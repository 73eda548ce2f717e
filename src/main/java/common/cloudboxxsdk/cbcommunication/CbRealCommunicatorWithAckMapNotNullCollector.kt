/*
 * Selects from each incoming event list the first event whose data equals the expected value and
 * whose instant is strictly after start, and forwards only that event.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Instant

class CbRealCommunicatorWithAckMapNotNullCollector(
    private val downstream: FlowCollector<CbGattEvent>,
    private val data: Any?,
    private val start: Instant
) : FlowCollector<List<CbGattEvent>> {
    /**
     * A list with no match emits nothing, and an event stamped exactly at start is skipped because
     * isAfter is strict.
     */
    override suspend fun emit(value: List<CbGattEvent>) =
        value
            .firstOrNull { it.data == data && it.instant.isAfter(start) }
            ?.let { downstream.emit(it) } ?: Unit
}
