/*
 * Turns epoch-millisecond timestamps into text in either a readable display pattern or the
 * colon-separated EXIF date pattern, using a time zone that defaults to the device's. Every public
 * method ends in the private format.
 */
package core.imagecapturer.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object TimeFormatter {

    private const val DISPLAY_FORMAT = "dd MMM yyyy HH:mm:ss"
    private const val EXIF_FORMAT = "yyyy:MM:dd HH:mm:ss"

    fun formatDisplayTime(
        timestamp: Long,
        timezone: TimeZone = TimeZone.getDefault()
    ): String = format(timestamp, DISPLAY_FORMAT, timezone)

    fun formatExifTime(
        timestamp: Long,
        timezone: TimeZone = TimeZone.getDefault()
    ): String = format(timestamp, EXIF_FORMAT, timezone)

    fun getCurrentDisplayTime(
        timezone: TimeZone = TimeZone.getDefault()
    ): String = formatDisplayTime(System.currentTimeMillis(), timezone)

    private fun format(
        timestamp: Long,
        pattern: String,
        timezone: TimeZone
    ): String {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe, and
        // Locale.US keeps the MMM month abbreviations in English.
        return SimpleDateFormat(pattern, Locale.US)
            .apply { this.timeZone = timezone }
            .format(Date(timestamp))
    }
}
