@file:JvmName("IsaOperationStateKt")

package common.cow.misc

/**
 * One flag per state, e.g. BLUE=1, GREEN=4, RED=128, so states can be OR-combined.
 */
val IsaOperationState.bit: Int get() = 1 shl this.ordinal
