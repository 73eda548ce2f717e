/*
 * Takes one picture through a CameraX controller, then on a coroutine builds optional watermark
 * data (capture time, address, drag position) and passes the frame to the photo processor, which
 * returns the saved file. When watermarking is on, a fresh location is fetched with the cached one
 * as fallback, and the address prefers the cached string, reverse-geocoding only when none is
 * given. The result callback gets the file, or null on any capture or processing failure.
 */
package core.imagecapturer

import android.content.Context
import android.location.Location
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.LifecycleCameraController
import androidx.core.content.ContextCompat
import core.imagecapturer.location.LocationService
import core.imagecapturer.processor.PhotoProcessor
import core.imagecapturer.util.TimeFormatter
import core.imagecapturer.util.WatermarkAddressFormatter
import core.imagecapturer.watermark.WatermarkData
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.logging.Log

internal fun capturePhoto(
    controller: LifecycleCameraController,
    context: Context,
    scope: CoroutineScope,
    locationService: LocationService,
    photoProcessor: PhotoProcessor,
    cachedAddress: String?,
    cachedLocation: Location?,
    shouldWatermark: Boolean,
    watermarkScaleFactor: Float,
    watermarkPositionX: Float,
    watermarkPositionY: Float,
    onResult: (File?) -> Unit,
) {
    controller.takePicture(
        ContextCompat.getMainExecutor(context),
        object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                // UNDISPATCHED runs the coroutine body at once on the main-executor thread that
                // delivered the frame, up to the first withContext switch.
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    try {
                        // Read once so the watermark text and the processor's captureTimestamp
                        // describe the same instant.
                        val captureTimestamp = System.currentTimeMillis()
                        val location =
                            if (shouldWatermark) {
                                withContext(Dispatchers.IO) {
                                    // A null fresh fix falls back to cachedLocation, which may
                                    // itself be null.
                                    locationService.getCurrentLocation() ?: cachedLocation
                                }
                            } else {
                                null
                            }
                        val address =
                            when {
                                !shouldWatermark -> null

                                // A nonblank cached address wins even when a fresh location
                                // exists, so no reverse geocode runs.
                                !cachedAddress.isNullOrBlank() -> cachedAddress

                                // With no location there is nothing to geocode, so the watermark
                                // carries a null address.
                                location == null -> null

                                else ->
                                    withContext(Dispatchers.IO) {
                                        WatermarkAddressFormatter.format(
                                            locationService.reverseGeocode(location),
                                        )
                                    }
                            }
                        val watermark =
                            if (shouldWatermark) {
                                WatermarkData(
                                    timestamp = TimeFormatter.formatDisplayTime(captureTimestamp),
                                    address = address,
                                    positionX = watermarkPositionX,
                                    positionY = watermarkPositionY,
                                )
                            } else {
                                null
                            }

                        val file =
                            withContext(Dispatchers.IO) {
                                photoProcessor.processImage(
                                    image = image,
                                    watermarkData = watermark,
                                    location = if (shouldWatermark) location else null,
                                    captureTimestamp = captureTimestamp,
                                    watermarkScaleFactor = watermarkScaleFactor,
                                )
                            }

                        Log.info { "Photo captured successfully: ${file.absolutePath}" }
                        onResult(file)
                    } catch (e: Exception) {
                        Log.error { "Photo capture failed: ${e.message}" }
                        onResult(null)
                    } finally {
                        // Closing only after processing keeps the frame readable while
                        // processImage uses it, and finally releases it on failure too.
                        image.close()
                    }
                }
            }

            // Capture itself failed, so no ImageProxy exists and no coroutine is launched.
            override fun onError(exception: ImageCaptureException) {
                Log.error("Camera", "Image capture failed: ", exception)
                onResult(null)
            }
        },
    )
}
