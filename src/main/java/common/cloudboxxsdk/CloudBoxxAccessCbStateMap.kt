package common.cloudboxxsdk

import common.cloudboxxsdk.cbcommunication.BluetoothCharacteristic
import common.cloudboxxsdk.cbstate.CbState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each received characteristic into the shared state and emits that state.
 */
internal class CloudBoxxAccessCbStateMap(
    private val upstream: Flow<BluetoothCharacteristic>,
    private val access: CloudBoxxAccess
) : Flow<CbState> by upstream.map({ characteristic ->
    access.cbStateMapper.mapCharacteristicIntoCbState(access.cbState, characteristic);
    /**
     * Emits whatever access.cbState holds after the mapper call; any value the mapper returns is
     * discarded.
     */
    return@map access.cbState
})
