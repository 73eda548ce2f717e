/*
 * Exposes a nullable byte-array flow as a non-null one by collecting the upstream through an
 * AuthenticationChallengeFilter wrapped around each downstream collector.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CbRealCommunicatorStartAuthenticationFilter(
    private val upstream: Flow<ByteArray?>
) : Flow<ByteArray> {
    override suspend fun collect(collector: FlowCollector<ByteArray>) {
        upstream.collect(AuthenticationChallengeFilter(collector))
    }
}
