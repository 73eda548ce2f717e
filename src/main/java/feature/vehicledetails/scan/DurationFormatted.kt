/*
 * Renders a Duration as localized text, with its day, hour and minute parts ordered largest first
 * and joined by spaces. Each part uses a string resource as a format pattern, and the singular
 * pattern is picked only when the value is exactly 1.
 */
package feature.vehicledetails.scan

import android.content.Context
import feature.vehicledetails.R
import java.util.concurrent.TimeUnit

/**
 * Only [TimeUnit.DAYS], [TimeUnit.HOURS] and [TimeUnit.MINUTES] are supported.
 */
internal fun Duration.formatDuration(context: Context): String {
    // Any other unit throws IllegalArgumentException before anything is formatted.
    require(
        (timeUnits.filterNot { it in setOf(TimeUnit.MINUTES, TimeUnit.HOURS, TimeUnit.DAYS) }).isEmpty()
    ) { "Unsupported duration time units! Can only use DAYS, HOURS and MINUTES" }

    // Cleared after the first printed part, so a zero smallest unit is shown only when every
    // larger part was skipped.
    var shouldShowMinutes = true

    return timeUnits
        .sortedDescending()
        .mapNotNull {
            val (single, plural) = when (it) {
                TimeUnit.DAYS -> Pair(
                    first = context.getString(R.string.global_day_long),
                    second = context.getString(R.string.global_days),
                )

                TimeUnit.HOURS -> Pair(
                    first = context.getString(R.string.global_hour_long),
                    second = context.getString(R.string.global_hours),
                )

                // Minutes use the same format for singular and plural
                TimeUnit.MINUTES -> "%s ${context.getString(R.string.global_min)}".let { format ->
                    Pair(first = format, second = format)
                }

                else -> return@mapNotNull null
            }

            // Example: DAYS=0, HOURS=2, MINUTES=0 prints only the hours, while all three at zero
            // prints the minutes as 0.
            this[it].let { duration ->
                if (duration == null ||
                    (duration <= 0L && (!shouldShowMinutes || it != timeUnits.min()))
                ) {
                    return@let null
                }

                shouldShowMinutes = false

                String.format(
                    if (duration == 1L) {
                        single
                    } else {
                        plural
                    },
                    duration,
                )
            }
        }.joinToString(" ")
}
