package feature.tasklist.data

import android.content.res.Resources
import core.fleet.data.TaskRejectionReason

@Suppress("detekt.EmptyFunctionBlock")
class TaskRejectionReasons(
) {

    companion object {

        /**
         * Retrieve the rejection reason key enums.
         * For translations, take the given resources.
         */
        fun translated(resources: Resources, defPackage: String): List<TranslatedString> =
            TaskRejectionReason.values().map { enum ->
                val resourceKey = resources.getIdentifier(enum.name, "string", defPackage)
                // getIdentifier returns 0 when no string resource is named exactly like the enum
                // constant.
                val translation = if (resourceKey <= 0) {
                    // no translation found, fall back to the enum name
                    enum.name
                } else {
                    resources.getString(resourceKey)
                }
                // One entry per enum value, in declaration order, so the list order is stable.
                TranslatedString(key = enum, translation = translation)
            }
    }
}
