package feature.tasklist.data

import core.fleet.data.TaskRejectionReason

/**
 * Pairs a [key] containing the enum mapped with a locale translated [translation].
 */
data class TranslatedString(
    val key: TaskRejectionReason,
    val translation: String
) {
    /**
     * Anything that renders this object via toString shows only the localized text.
     */
    override fun toString(): String = translation
    fun key(): TaskRejectionReason = key
}
