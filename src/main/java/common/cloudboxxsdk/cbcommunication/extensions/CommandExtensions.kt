package common.cloudboxxsdk.cbcommunication.extensions

import common.cloudboxxsdk.cbcommunication.CbCommand

/**
 * ORs every command's mask, so an empty collection gives 0 and duplicates add nothing.
 */
fun Collection<CbCommand>.toBitMask(): Int =
    fold(0) { acc, cmd -> acc or cmd.toMask() }

/**
 * Outputs the transferable byte value of the [Collection] of [CbCommand]s.
 * Uses [CbCommand.toMask] and [CbCommand.toByteArray].
 */
fun Collection<CbCommand>.toByteArray(): ByteArray =
    with(CbCommand) { toBitMask().toByteArray() }
