/*
 * Passes each non-null byte array on to the wrapped collector; null values are dropped without any
 * trace.
 */
package common.cloudboxxsdk.cbcommunication

import kotlinx.coroutines.flow.FlowCollector

class AuthenticationChallengeFilter(private val downstream: FlowCollector<ByteArray>) : FlowCollector<ByteArray?> {

    override suspend fun emit(value: ByteArray?) {
        if (value != null) {
            downstream.emit(value)
        }
    }
}
