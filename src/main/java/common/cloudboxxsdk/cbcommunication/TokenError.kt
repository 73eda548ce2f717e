package common.cloudboxxsdk.cbcommunication

import common.cloudboxxsdk.CloudBoxxLog

// Carries the debug characteristic state and its raw data as hex in the message.
class TokenError(val state: DebugCharacteristicState, val data: ByteArray) :
    CbBluetoothException(state.name, with(CloudBoxxLog) { data.toHexString() })
