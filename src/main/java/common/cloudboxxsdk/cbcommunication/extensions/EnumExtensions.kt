/*
 * Converts a received status byte into the constant of each state enum whose byte equals it. When
 * no constant matches, it returns a fallback constant rather than null or an exception.
 */
package common.cloudboxxsdk.cbcommunication.extensions

import common.cloudboxxsdk.cbstate.CardState
import common.cloudboxxsdk.cbstate.InsertionState
import common.cloudboxxsdk.cbstate.LockState
import common.cloudboxxsdk.cbstate.OpeningState
import common.cloudboxxsdk.cbstate.PowerState

/**
 * Scans values() in declaration order, so if two constants share a byte, the first one declared
 * wins.
 */
fun OpeningState.Companion.getWithDefault(index: Byte) : OpeningState {
    return OpeningState.values().firstOrNull { it.byte == index } ?: OpeningState.UNKNOWN
}

fun LockState.Companion.getWithDefault(index: Byte) : LockState {
    return LockState.values().firstOrNull { it.byte == index } ?: LockState.UNKNOWN
}

fun PowerState.Companion.getWithDefault(index: Byte) : PowerState {
    return PowerState.values().firstOrNull { it.byte == index } ?: PowerState.UNKNOWN
}

fun InsertionState.Companion.getWithDefault(index: Byte) : InsertionState {
    return InsertionState.values().firstOrNull { it.byte == index } ?: InsertionState.UNKNOWN
}

/**
 * Unlike the other four, an unmatched byte maps to NOT_AVAILABLE.
 */
fun CardState.Companion.getWithDefault(index: Byte) : CardState {
    return CardState.values().firstOrNull { it.byte == index } ?: CardState.NOT_AVAILABLE
}
