/*
 * Formats threeten Instants in the device zone using localized styles, and keeps deprecated string
 * variants that parse ISO text with Joda and format it with SimpleDateFormat. In both range
 * formatters the end shows only its time when start and end fall on the same day.
 */
package feature.base

import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lib.logging.Log

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/** @see DateExtensions for android-only extensions */
object IsoDateStringHelpers {

    /**
     * When both instants fall on the same local date, the end shows only its time; otherwise both
     * ends show the full date and time.
     */
    fun formatTimeRange(start:Instant, end:Instant): String {
        // Calendar date in the device zone, compared including the year.
        fun getDayOfYear(instant: Instant) = instant.atZone(ZoneId.systemDefault()).toLocalDate()
        return if (getDayOfYear(start) == getDayOfYear(end)) localizeDateTime(start) + " - " + localizeTime(end)
        else localizeDateTime(start) + " - " + localizeDateTime(end)
    }

    /**
     * Any failure is logged and reported, and the ISO form of the instant is returned, so callers
     * always get a string.
     */
    fun localizeTime(instant: Instant): String = try {
        val zone = ZoneId.systemDefault()
        val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        instant.atZone(zone).format(formatter)
    } catch (t: Throwable) {
        Log.error(t, "failed parsing $instant - ignored: $t")
        Log.trackedError("failed parsing date")
        instant.toString()
    }

    fun localizeDateTime(instant: Instant): String = try {
        val zone = ZoneId.systemDefault()
        // The date uses the medium style and the time the short style.
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)
        instant.atZone(zone).format(formatter)
    } catch (t: Throwable) {
        Log.error(t, "failed parsing $instant - ignored: $t")
        Log.trackedError("failed parsing date")
        instant.toString()
    }

    @Suppress("DEPRECATION")
    @Deprecated("Not stable")
    fun toDate(isoTime: String): Date? = try {
        org.joda.time.Instant.parse(isoTime).toDate()
    } catch (e: ParseException) {
        Log.error(e, "Parsing date string failed")
        null
    } catch (e: IllegalArgumentException) {
        Log.error(e, "Parsing date string failed")
        null
    }

    @Suppress("DEPRECATION")
    @Deprecated("Not stable")
    fun toRelativeDate(isoTime: String, context: Context) = toDate(isoTime)?.toRelativeString(context)

    @Suppress("DEPRECATION")
    @Deprecated("Use more stable localizeTime or localizeDateTime instead")
    fun localize(isoTime: String, pattern: String = "dd MMM HH:mm") =
        toDate(isoTime)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }

    /**
     * Gives false when either string fails to parse.
     */
    private fun areIsoDateStringsOnSameDay(isoTimeA: String, isoTimeB: String) =
        toDate(isoTimeA)?.let { a -> toDate(isoTimeB)?.isSameDay(a) } ?: false

    @Suppress("DEPRECATION")
    @Deprecated("Use formatTimeRange with Instant310 instead")
    fun formatTimeRange(isoTimeStart: String, isoTimeEnd: String): String {
        return if (areIsoDateStringsOnSameDay(isoTimeStart, isoTimeEnd)) localize(isoTimeStart) + " - " + localize(isoTimeEnd, "HH:mm")
        else (localize(isoTimeStart) ?: isoTimeStart) + " - " + (localize(isoTimeEnd) ?: isoTimeEnd)
    }
}
