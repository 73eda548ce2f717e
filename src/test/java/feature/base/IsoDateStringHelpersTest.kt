/*
 * Checks date helpers with the default locale set to US and the zone to UTC before each test, so
 * formatted text is the same on every host. It covers time ranges that drop the end date when both
 * ends fall on the same day, and ISO parsing that gives null for anything else. It also covers
 * relative texts counted in the largest whole unit, and same-day checks made by calendar day.
 */
package feature.base

import android.app.Application
import org.robolectric.RuntimeEnvironment
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsoDateStringHelpersTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun aRangeWithinOneDayShowsTheEndAsATimeOnly() {
        val start = Instant.parse("2024-03-05T10:00:00Z")
        val sameDay = Instant.parse("2024-03-05T11:30:00Z")
        val nextDay = Instant.parse("2024-03-06T09:00:00Z")

        assertEquals(
            IsoDateStringHelpers.localizeDateTime(start) + " - " + IsoDateStringHelpers.localizeTime(sameDay),
            IsoDateStringHelpers.formatTimeRange(start, sameDay),
        )
        assertEquals(
            IsoDateStringHelpers.localizeDateTime(start) + " - " + IsoDateStringHelpers.localizeDateTime(nextDay),
            IsoDateStringHelpers.formatTimeRange(start, nextDay),
        )
        // The string overloads parse ISO instants and give the same text as the Instant ones.
        assertEquals("05 Mar 10:00 - 11:30", IsoDateStringHelpers.formatTimeRange("2024-03-05T10:00:00Z", "2024-03-05T11:30:00Z"))
        assertEquals("05 Mar 10:00 - 06 Mar 09:00", IsoDateStringHelpers.formatTimeRange("2024-03-05T10:00:00Z", "2024-03-06T09:00:00Z"))
    }

    @Test
    fun isoStringsParseToDatesAndAnythingElseToNull() {
        assertEquals(Date(1_709_632_800_000), IsoDateStringHelpers.toDate("2024-03-05T10:00:00Z"))
        // The +01:00 offset is applied before comparing: 11:00 there is 10:00 UTC, the same
        // millisecond count.
        assertEquals(Date(1_709_632_800_000), IsoDateStringHelpers.toDate("2024-03-05T11:00:00+01:00"))
        assertNull(IsoDateStringHelpers.toDate("yesterday"))
        assertNull(IsoDateStringHelpers.toRelativeDate("yesterday", context))
    }

    @Test
    fun relativeDatesCountTheLargestWholeUnitAndTheFutureIsJustNow() {
        fun ago(millis: Long) = Date(System.currentTimeMillis() - millis).toRelativeString(context)

        // A date a minute in the future still reads as just now.
        assertEquals("just now", ago(-60_000))
        // 90 s rounds down to 1 minute. Each extra 60 s keeps the value clear of a unit boundary
        // while the test runs.
        assertEquals("1 minute ago", ago(90_000))
        assertEquals("3 hours ago", ago(3L * HOUR_MILLIS + 60_000))
        assertEquals("13 days ago", ago(13L * DAY_MILLIS + 60_000))
        // 20 / 7 gives 2 whole weeks, while 13 days still read as days.
        assertEquals("2 weeks ago", ago(20L * DAY_MILLIS))
    }

    @Test
    fun sameDayComparesTheCalendarDayNotTheDistance() {
        val lateEvening = Date(1_709_679_000_000) // 2024-03-05T22:50Z
        // 22:50 and 10:00 UTC fall on the same day though they are 12 h 50 min apart. Adding 2 h
        // moves past midnight, so the next check is false though the dates are only 2 h apart.
        assertEquals(true, lateEvening.isSameDay(Date(1_709_632_800_000)))
        assertEquals(false, lateEvening.isSameDay(Date(1_709_679_000_000 + 2 * 3_600_000)))
    }
}
