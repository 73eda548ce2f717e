package core.domain

import java.util.Locale

/**
 * Convenience function to check whether the string describes an HW4 location
 */
fun String?.isHw4x(): Boolean = this?.lowercase(Locale.ROOT)?.startsWith("hw4") ?: false

/**
 * Convenience function to check whether the string describes an HW43 location
 */
fun String?.isHw43(): Boolean = this?.lowercase(Locale.ROOT) == "hw43"

/**
 * Convenience function to check whether a location has gone invers
 */
fun String?.isInvers(): Boolean = isHw43()
