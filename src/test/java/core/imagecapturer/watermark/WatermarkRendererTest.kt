/*
 * Draws watermarks onto an 800x600 green bitmap with native graphics and measures the result by
 * which pixels are no longer green. The first test checks placement from the position fractions
 * and that a new bitmap is returned. The second measures the box height in one pixel column to
 * compare line counts and scale factors. The third checks that a long address wraps within the
 * maximum box width.
 */
package core.imagecapturer.watermark

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatermarkRendererTest {

    private val renderer = WatermarkRenderer()

    private fun photo(width: Int = 800, height: Int = 600): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }

    /**
     * Any pixel that is not exactly the background green counts as part of the watermark.
     */
    private fun Bitmap.changedAt(x: Int, y: Int) = getPixel(x, y) != Color.GREEN

    @Test
    fun boxFollowsThePositionFractionsAndLeavesTheSourceUntouched() {
        val source = photo()

        val bottomRight = renderer.addWatermark(source, WatermarkData("01 Jan 2025 10:00:00", "Via Roma 12"))
        val topLeft = renderer.addWatermark(
            source, WatermarkData("01 Jan 2025 10:00:00", positionX = 0f, positionY = 0f),
        )

        // The result is a different bitmap, and the source keeps its green at (795, 595), inside
        // where the bottom-right box lands. So the second render starts from an unmarked source.
        assertNotSame(source, bottomRight)
        assertEquals(Color.GREEN, source.getPixel(795, 595))
        assertEquals(800, bottomRight.width)
        assertEquals(600, bottomRight.height)
        // Position 1,1 puts the box flush with the bottom-right corner, nothing at the top-left.
        assertNotEquals(Color.GREEN, bottomRight.getPixel(780, 590))
        assertEquals(Color.GREEN, bottomRight.getPixel(5, 5))
        assertNotEquals(Color.GREEN, topLeft.getPixel(20, 10))
        assertEquals(Color.GREEN, topLeft.getPixel(795, 595))
    }

    @Test
    fun addressAddsLinesAndScaleFactorGrowsTheBoxWithinItsLimits() {
        // Counts changed pixels in the column 30 px from the right edge, which crosses the
        // bottom-right box; the count stands for the box height.
        fun boxHeight(bitmap: Bitmap) = (0 until bitmap.height).count { bitmap.changedAt(bitmap.width - 30, it) }

        val timeOnly = renderer.addWatermark(photo(), WatermarkData("01 Jan 2025 10:00:00"))
        val withAddress = renderer.addWatermark(
            photo(), WatermarkData("01 Jan 2025 10:00:00", "Via Roma 12\n00100 Roma RM"),
        )
        val small = renderer.addWatermark(photo(), WatermarkData("01 Jan 2025 10:00:00"), 0.5f)
        val large = renderer.addWatermark(photo(), WatermarkData("01 Jan 2025 10:00:00"), 3f)
        val min = renderer.addWatermark(photo(), WatermarkData("01 Jan 2025 10:00:00"), 0.8f)
        val max = renderer.addWatermark(photo(), WatermarkData("01 Jan 2025 10:00:00"), 1.2f)

        // Two address lines under the time line should more than double the height of a time-only
        // box.
        assertTrue(boxHeight(withAddress) > boxHeight(timeOnly) * 2)
        // Without a factor, addWatermark draws a smaller box than with 1.2.
        assertTrue(boxHeight(max) > boxHeight(timeOnly))
        // Factors outside 0.8..1.2 are clamped, as the live overlay clamps them.
        assertEquals(boxHeight(min), boxHeight(small))
        assertEquals(boxHeight(max), boxHeight(large))
    }

    @Test
    fun longAddressWrapsInsideTheMaximumBoxWidth() {
        // The box sits at the top-left here, so column 100 crosses it and its count stands for the
        // box height.
        fun boxHeight(bitmap: Bitmap) = (0 until bitmap.height).count { bitmap.changedAt(100, it) }
        fun render(address: String) = renderer.addWatermark(
            photo(), WatermarkData("01 Jan 2025 10:00:00", address, positionX = 0f, positionY = 0f),
        )

        val short = render("Via Roma 12")
        val long = render("Strada Provinciale della Valle del Fiume Lungo 1234 Frazione Centro Storico Alto")

        // The box may be at most 0.9 of the 800 px width, so the long line breaks into more lines.
        assertEquals(0, (0 until 300).count { long.changedAt(760, it) })
        // A height of more than one and a half times the short box means the long address took
        // extra lines instead of widening the box.
        assertTrue(boxHeight(long) > boxHeight(short) * 3 / 2)
    }
}
