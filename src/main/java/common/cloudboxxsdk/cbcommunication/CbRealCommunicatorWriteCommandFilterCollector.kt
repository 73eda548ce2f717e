/*
 * Forwards a challenge only when it is non-null and its bytes differ from usedChallenge, so nulls
 * and content repeats are dropped.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.FlowCollector

class CbRealCommunicatorWriteCommandFilterCollector(
    private val downstream: FlowCollector<ByteArray?>,
    private val usedChallenge: ByteArray
) : FlowCollector<ByteArray?> {
    override suspend fun emit(value: ByteArray?) {
        if (value != null && !value.contentEquals(usedChallenge)) {
            downstream.emit(value)
        }
    }
}
