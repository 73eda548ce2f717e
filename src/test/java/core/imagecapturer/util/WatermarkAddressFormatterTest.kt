/*
 * Checks how a one-line geocoder address becomes watermark text. The text splits at the first
 * comma into a street line and a place line and drops the remaining commas. Without commas it
 * breaks before a five-digit postal code. Runs of whitespace collapse to single spaces, and null
 * or blank input gives null.
 */
package core.imagecapturer.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WatermarkAddressFormatterTest {

    @Test
    fun geocoderLineBecomesStreetLineAndPlaceLine() {
        assertEquals("Via Roma 12\n00100 Roma RM", WatermarkAddressFormatter.format("Via Roma 12, 00100 Roma, RM"))
        // Without commas the break goes before a five-digit postal code.
        assertEquals("Via Roma 12\n00100 Roma RM", WatermarkAddressFormatter.format("Via Roma 12 00100 Roma RM"))
        assertEquals("Piazza Navona", WatermarkAddressFormatter.format("  Piazza\n\tNavona "))
    }

    @Test
    fun blankOrMissingAddressGivesNoText() {
        assertNull(WatermarkAddressFormatter.format(null))
        assertNull(WatermarkAddressFormatter.format(" \n "))
    }
}
