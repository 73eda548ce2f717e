/*
 * Maps an optional text value onto a Generation constant.
 */
package common.cow.misc

enum class Generation {
    CS4,
    UNDEFINED;

    companion object {
        @JvmStatic
        fun fromString(generationString: String?): Generation {
            if (generationString == null) {
                return UNDEFINED
            }

            // Matching ignores case, so "cs4" gives CS4; null or unknown text gives UNDEFINED.
            return values().find { it.name.equals(generationString, ignoreCase = true) } ?: UNDEFINED
        }
    }
}
