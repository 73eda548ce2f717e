/*
 * Narrows a nullable challenge flow to values differing from the challenge already used, creating
 * a new filtering collector on each collect call.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CbRealCommunicatorWriteCommandFilter(
    private val upstream: Flow<ByteArray?>,
    private val usedChallenge: ByteArray
) : Flow<ByteArray?> {
    override suspend fun collect(collector: FlowCollector<ByteArray?>) =
        upstream.collect(
            CbRealCommunicatorWriteCommandFilterCollector(
                collector,
                usedChallenge
            )
        )
}
