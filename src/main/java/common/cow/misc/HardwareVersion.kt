/*
 * Wraps a hardware version string whose checks delegate to the isHw43 string extension.
 */
package common.cow.misc

import core.domain.isHw43

@Deprecated("We should be able to use only the string extensions by now")
data class HardwareVersion(val hw: String) {
    companion object {
        /**
         * Null input becomes "HW43"; newHardwareVersion routes through here because its argument
         * is nullable.
         */
        operator fun invoke(hw: String?): HardwareVersion = HardwareVersion(hw ?: "HW43")
    }

    fun isHw43(): Boolean = hw.isHw43()
    fun isInvers(): Boolean = isHw43()
}

fun newHardwareVersion(hw: String?): HardwareVersion = HardwareVersion(hw)
