/*
 * Turns a Date into an "ago" phrase using the ICU relative formatter, picking the unit from the
 * elapsed milliseconds, and checks whether two dates share a calendar day; the constants below
 * give the unit sizes.
 */
package feature.base

import android.content.Context
import android.icu.text.RelativeDateTimeFormatter
import android.icu.text.RelativeDateTimeFormatter.Direction
import android.icu.text.RelativeDateTimeFormatter.RelativeUnit
import android.os.Build

import java.util.Calendar
import java.util.Date

fun Date.toRelativeString(context: Context): String? {
    // The android.icu formatter exists only from API 24, so older devices get null and callers
    // must handle that.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        return null
    }
    val fmt = RelativeDateTimeFormatter.getInstance()
    val now = Calendar.getInstance().time
    val diff = now.time - this.time

    // A future date gives a negative diff and also lands here as "just now".
    if (diff < SECOND_MILLIS) {
        return context.getString(R.string.date_just_now)
    } else if (diff < MINUTE_MILLIS) {
        return fmt.format(
            (diff / SECOND_MILLIS).toDouble(),
            Direction.LAST,
            RelativeUnit.SECONDS
        )
    } else if (diff < HOUR_MILLIS) {
        return fmt.format((diff / MINUTE_MILLIS).toDouble(), Direction.LAST, RelativeUnit.MINUTES)
    } else if (diff < DAY_MILLIS) {
        return fmt.format((diff / HOUR_MILLIS).toDouble(), Direction.LAST, RelativeUnit.HOURS)
    } else if (diff < DAY_MILLIS * 14) {
        // Under two weeks the count stays in days, so 13 days reads as 13 days; from 14 days on it
        // switches to whole weeks, truncated, so 20 days becomes 2 weeks.
        return fmt.format((diff / DAY_MILLIS).toDouble(), Direction.LAST, RelativeUnit.DAYS)
    } else {
        return fmt.format((diff / WEEK_MILLIS).toDouble(), Direction.LAST, RelativeUnit.WEEKS)
    }
}

fun Date.isSameDay(date: Date): Boolean {
    val calA = Calendar.getInstance()
    calA.time = this
    val calB = Calendar.getInstance()
    calB.time = date
    // Both calendars use the default time zone, so the result depends on the device zone.
    return (calA.get(Calendar.DAY_OF_YEAR) == calB.get(Calendar.DAY_OF_YEAR)
            && calA.get(Calendar.YEAR) == calB.get(Calendar.YEAR))
}

const val DAY_MILLIS  = 86_400_000 // 24h
const val HOUR_MILLIS = 3_600_000 // 1 hour
const val MINUTE_MILLIS = 60_000
const val SECOND_MILLIS = 1000
const val WEEK_MILLIS = HOUR_MILLIS * 24 * 7 // 7 days
