/*
 * Logs each command challenge at verbose level as a hex string cut to its first 32 characters; a
 * null value is logged as the text null.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import kotlinx.coroutines.flow.FlowCollector

internal object CommandChallengeCollector : FlowCollector<ByteArray?> {

    override suspend fun emit(value: ByteArray?) {
        CloudBoxxLog.log(
            CloudBoxxLog.Level.VERBOSE,
            null,
            "command challenge: ${with(CloudBoxxLog) { value?.toHexString() }?.take(32)}"
        )
    }
}
