/*
 * Runs the photo processor on real bitmaps through native graphics and inspects the JPEG it
 * writes: its folder and name, its decoded size and pixels, and its EXIF tags. Frame hands the
 * processor a green bitmap with a chosen rotation, so any non-green pixel in a known spot shows
 * that a watermark was drawn. The default time zone is set to UTC before each test, so the EXIF
 * time strings do not depend on the host.
 */
package core.imagecapturer.processor

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.location.Location
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.exifinterface.media.ExifInterface
import core.imagecapturer.watermark.WatermarkData
import java.io.File
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoProcessorTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A captured frame as CameraX hands it over: a bitmap and the rotation to apply. */
    private class Frame(private val bitmap: Bitmap, private val rotation: Int) : ImageProxy {
        // Width, height and crop rectangle all follow the bitmap, so for the 400x300 frame the
        // crop covers the whole image. The planes are empty and the image is null.
        override fun toBitmap(): Bitmap = bitmap
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = 0L
            // This is the rotation the processor applies; 90 turns the landscape frame into a
            // portrait one.
            override fun getRotationDegrees(): Int = rotation
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
        override fun close() = Unit
        override fun getCropRect(): Rect = Rect(0, 0, bitmap.width, bitmap.height)
        override fun setCropRect(rect: Rect?) = Unit
        override fun getFormat(): Int = 0
        override fun getHeight(): Int = bitmap.height
        override fun getWidth(): Int = bitmap.width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image? = null
    }

    private fun frame(rotation: Int) = Frame(
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) },
        rotation,
    )

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
    }

    @Test
    fun watermarkedPhotoIsRotatedSavedAsJpegWithTimeGpsAndAddressInExif() {
        val location = Location("test").apply {
            latitude = 41.9
            longitude = 12.5
        }

        // The processor is built through the factory. The capture time, location and watermark
        // text all reach the file, as the EXIF checks below show.
        val file = PhotoProcessorFactory.create(context).processImage(
            image = frame(rotation = 90),
            watermarkData = WatermarkData("01 Jan 2025 10:00:00", "Via Roma 12, Roma"),
            location = location,
            captureTimestamp = 1_735_725_600_000L,
        )

        assertEquals(File(context.cacheDir, "images"), file.parentFile)
        assertTrue(file.name.endsWith(".jpg"))
        val saved = file.inputStream().use(BitmapFactory::decodeStream)
        // A 90 degree rotation turns the 400x300 frame upright.
        assertEquals(300, saved.width)
        assertEquals(400, saved.height)
        // The watermark sits at its default place, the bottom-right corner.
        assertNotEquals(Color.GREEN, saved.getPixel(290, 395))
        val exif = ExifInterface(file)
        // Both time tags carry the capture timestamp rendered in UTC in EXIF's colon-separated
        // form, not the watermark's own text, whose layout differs.
        assertEquals("2025:01:01 10:00:00", exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL))
        assertEquals("2025:01:01 10:00:00", exif.getAttribute(ExifInterface.TAG_DATETIME))
        // The address goes into the user comment exactly as passed in WatermarkData, comma
        // included.
        assertEquals("Via Roma 12, Roma", exif.getAttribute(ExifInterface.TAG_USER_COMMENT))
        // Latitude and longitude are compared within 0.001 because EXIF stores them as degree,
        // minute and second rationals, so they come back rounded.
        val latLong = exif.latLong!!
        assertEquals(41.9, latLong[0], 0.001)
        assertEquals(12.5, latLong[1], 0.001)
    }

    @Test
    fun photoWithoutWatermarkKeepsItsPixelsAndCarriesOnlyTheTime() {
        // This capture has no watermark data, no location and timestamp 0. The photo should come
        // out unchanged apart from JPEG compression, with the epoch as its time.
        val first = PhotoProcessor(context).processImage(frame(rotation = 0), null, null, 0L)
        val second = PhotoProcessor(context).processImage(frame(rotation = 0), null, null, 0L)

        // Two captures of equal content still get different files, so one never overwrites the
        // other.
        assertNotEquals(first, second)
        val saved = first.inputStream().use(BitmapFactory::decodeStream)
        assertEquals(400, saved.width)
        assertEquals(300, saved.height)
        val corner = saved.getPixel(395, 295)
        // JPEG is lossy, so the corner is checked as strongly green rather than exactly
        // Color.GREEN; a drawn watermark would have made it differ.
        assertTrue(Color.green(corner) > 200 && Color.red(corner) < 50 && Color.blue(corner) < 50)
        val exif = ExifInterface(first)
        // Timestamp 0 read in UTC gives the start of the Unix epoch.
        assertEquals("1970:01:01 00:00:00", exif.getAttribute(ExifInterface.TAG_DATETIME))
        assertNull(exif.getAttribute(ExifInterface.TAG_USER_COMMENT))
        assertNull(exif.latLong)
    }
}
