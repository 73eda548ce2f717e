/*
 * Logs every emitted list of GATT events at verbose level, using the list's string form.
 */
package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog
import kotlinx.coroutines.flow.FlowCollector

internal object GattEventsCollector : FlowCollector<List<CbGattEvent>> {

    override suspend fun emit(value: List<CbGattEvent>) {
        CloudBoxxLog.log(CloudBoxxLog.Level.VERBOSE, null, "gatt events: $value")
    }
}
