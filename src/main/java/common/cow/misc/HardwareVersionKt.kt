@file:JvmName("HardwareVersionKt")

package common.cow.misc

/**
 * A nullable argument resolves to the companion invoke, so null becomes "HW43".
 */
fun newHardwareVersion(hw: String?): HardwareVersion = HardwareVersion(hw)
