/*
 * Turns a camera capture into a JPEG file in the app cache. processImage runs the steps in a fixed
 * order: it converts the frame to an upright bitmap, optionally draws a watermark on it,
 * compresses the result to a uniquely named file, then stamps EXIF time, GPS and address onto that
 * file. It recycles every bitmap it created in a finally block, whether or not a step fails.
 * Errors in conversion, watermarking or saving propagate to the caller; EXIF errors are only
 * logged, so the file is still returned without metadata.
 */
package core.imagecapturer.processor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.Location
import androidx.camera.core.ImageProxy
import androidx.exifinterface.media.ExifInterface
import core.imagecapturer.util.TimeFormatter
import core.imagecapturer.watermark.WatermarkData
import core.imagecapturer.watermark.WatermarkRenderer
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import lib.logging.Log

class PhotoProcessor(
    private val context: Context,
    private val watermarkRenderer: WatermarkRenderer = WatermarkRenderer(),
) {

    fun processImage(
        image: ImageProxy,
        watermarkData: WatermarkData?,
        location: Location?,
        captureTimestamp: Long = System.currentTimeMillis(),
        watermarkScaleFactor: Float = 1.0f,
    ): File {
        // Declared outside the try so that finally can recycle whatever bitmaps were created
        // before a failure.
        var originalBitmap: Bitmap? = null
        var finalBitmap: Bitmap? = null

        try {
            originalBitmap = convertAndRotateImage(image)

            // With no watermark data, the final bitmap is the very same object as the original
            // rather than a copy.
            finalBitmap = watermarkData?.let { data ->
                watermarkRenderer.addWatermark(originalBitmap, data, watermarkScaleFactor)
            } ?: originalBitmap

            val savedFile = saveToFile(finalBitmap)
            // The address comes from the watermark data, so when there is no watermark no user
            // comment is written.
            writeExifMetadata(savedFile, captureTimestamp, location, watermarkData?.address)

            return savedFile
        } finally {
            if (originalBitmap?.isRecycled == false) {
                originalBitmap.recycle()
            }
            // The identity check skips the shared case; when addWatermark returns a new bitmap,
            // both it and the original are recycled.
            if (finalBitmap !== originalBitmap && finalBitmap?.isRecycled == false) {
                finalBitmap?.recycle()
            }
        }
    }

    private fun convertAndRotateImage(image: ImageProxy): Bitmap {
        val bitmap = image.toBitmap()

        // Handle rotation based on camera orientation
        val rotationDegrees = image.imageInfo.rotationDegrees
        // Example: a 4000x3000 frame with a rotation of 90 becomes a 3000x4000 bitmap, and the
        // filter flag smooths the resampling.
        return if (rotationDegrees != 0) {
            val matrix = Matrix().apply {
                postRotate(rotationDegrees.toFloat())
            }
            val rotatedBitmap = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height,
                matrix,
                true,
            )

            // createBitmap can hand back the source itself, so the source is recycled only when a
            // distinct rotated copy exists.
            if (rotatedBitmap !== bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }

            rotatedBitmap
        } else {
            bitmap
        }
    }

    private fun saveToFile(bitmap: Bitmap, quality: Int = 92): File {
        require(!bitmap.isRecycled) { "Cannot save recycled bitmap" }

        val directory = File(context.cacheDir, "images").apply {
            mkdirs()
        }

        // A random UUID name keeps repeated captures from overwriting each other in the shared
        // cache directory.
        val file = File(directory, "${UUID.randomUUID()}.jpg")

        FileOutputStream(file).use { fos ->
            val compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            // A false result from compress throws IllegalArgumentException, which processImage
            // lets propagate after recycling.
            require(compressed) { "Bitmap compression failed" }
            fos.flush()
        }

        Log.info { "Photo saved to: ${file.absolutePath}" }

        return file
    }

    private fun writeExifMetadata(file: File, timestamp: Long, location: Location?, address: String?) {
        try {
            // Reopens the already closed JPEG so its attributes can be rewritten in place.
            val exif = ExifInterface(file)

            // Set date/time
            val exifTime = TimeFormatter.formatExifTime(timestamp)
            // Both tags hold the capture timestamp passed in, not the time the file was saved.
            exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, exifTime)
            exif.setAttribute(ExifInterface.TAG_DATETIME, exifTime)

            location?.let { loc ->
                exif.setGpsInfo(loc)
            }

            address?.takeIf { it.isNotBlank() }?.let { addr ->
                exif.setAttribute(ExifInterface.TAG_USER_COMMENT, addr)
            }

            // Writes the attributes back into the file; if any earlier setter throws, this step is
            // skipped and the error is only logged.
            exif.saveAttributes()
            Log.info { "EXIF metadata written successfully" }
        } catch (e: Throwable) {
            Log.warn { "Failed to write EXIF metadata: ${e.message}" }
        }
    }
}
