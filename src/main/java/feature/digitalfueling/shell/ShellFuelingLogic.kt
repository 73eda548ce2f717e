package feature.digitalfueling.shell

import core.cow.S2ISA
import feature.digitalfueling.shell.model.ShellFuelingResult

/**
 * Matching is by exact enum name, and any unmatched value maps to FAILED.
 */
internal fun S2ISA.ISA_DIGITAL_FUELING_PAYMENT_RESULT.toResult() =
    ShellFuelingResult.values().find { it.name == result } ?: ShellFuelingResult.FAILED
