/*
 * Shows a full-screen camera preview and, when shouldWatermark is true, a draggable and scalable
 * watermark with the current time and a reverse-geocoded address. It reports back through
 * cameraClosed with a captured file or null. Remembered state holds the controller, clock text,
 * location, address, flash mode and watermark geometry. Three LaunchedEffects fill that state: one
 * resolves the location and then the address on Dispatchers.IO, one hides the drag hint after a
 * delay, and one refreshes the clock every second. The capture button hands a snapshot of this
 * state to capturePhoto, and isCapturing blocks the close, flash and capture controls until
 * onResult runs.
 */
package core.imagecapturer

import android.location.Location
import androidx.camera.core.ImageCapture
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import core.imagecapturer.location.LocationService
import core.imagecapturer.processor.PhotoProcessorFactory
import core.imagecapturer.util.TimeFormatter
import core.imagecapturer.util.WatermarkAddressFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import lib.logging.Log

/**
 * cameraClosed receives null when the close button is pressed outside a capture, and otherwise
 * whatever file capturePhoto's onResult delivers.
 */
@Composable
fun CameraView(
    modifier: Modifier = Modifier,
    shouldWatermark: Boolean = true,
    cameraClosed: (File?) -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // Each helper is created inside remember, so the same instance survives recompositions instead
    // of being rebuilt on every frame of state change.
    val locationService = remember { LocationService(context) }
    val photoProcessor = remember { PhotoProcessorFactory.create(context) }
    val watermarkDragHintPreferences = remember { WatermarkDragHintPreferences(context) }
    var previewView by remember { mutableStateOf<PreviewView?>(null) }

    // Only IMAGE_CAPTURE is enabled on the controller. Its starting flash mode matches flashMode's
    // initial FLASH_MODE_AUTO, so the button and the controller agree before any toggle.
    val cameraController = remember {
        LifecycleCameraController(context).apply {
            setEnabledUseCases(CameraController.IMAGE_CAPTURE)
            imageCaptureMode = ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY
            imageCaptureFlashMode = ImageCapture.FLASH_MODE_AUTO
        }
    }

    // Seeded at once so the overlay has a time to show before the ticking effect's first update.
    var currentTime by remember { mutableStateOf(TimeFormatter.getCurrentDisplayTime()) }
    var currentAddress by remember { mutableStateOf<String?>(null) }
    var currentLocation by remember { mutableStateOf<Location?>(null) }
    var flashMode by remember { mutableIntStateOf(ImageCapture.FLASH_MODE_AUTO) }
    var isCapturing by remember { mutableStateOf(false) }
    var isResolvingLocation by remember { mutableStateOf(false) }
    // Scale and both positions start at 1f. Scale is clamped to
    // WATERMARK_SCALE_MIN..WATERMARK_SCALE_MAX on every change, while positions are stored exactly
    // as the overlay reports them.
    var watermarkScale by remember { mutableStateOf(1f) }
    var watermarkPositionX by remember { mutableStateOf(1f) }
    var watermarkPositionY by remember { mutableStateOf(1f) }
    var showWatermarkDragHint by remember {
        mutableStateOf(shouldWatermark && !watermarkDragHintPreferences.hasSeenDragHint())
    }

    // Keyed on shouldWatermark, so toggling it cancels a lookup in progress and restarts. When
    // watermarking is off, every location field is cleared so a later capture gets no cached
    // address or location.
    LaunchedEffect(shouldWatermark) {
        if (!shouldWatermark) {
            currentAddress = null
            currentLocation = null
            isResolvingLocation = false
            showWatermarkDragHint = false
            return@LaunchedEffect
        }

        // The hint is recorded as seen as soon as it is chosen for display, not only when the user
        // dismisses it.
        showWatermarkDragHint = !watermarkDragHintPreferences.hasSeenDragHint()
        if (showWatermarkDragHint) {
            watermarkDragHintPreferences.markDragHintSeen()
        }

        // While this flag is true, the overlay is told that location and address lookups are still
        // running.
        isResolvingLocation = true
        val location = withContext(Dispatchers.IO) {
            locationService.getCurrentLocation()
        }
        currentLocation = location

        // With no location, the address is cleared and resolving ends; currentLocation stays null,
        // so capturePhoto receives null as its cached location.
        if (location == null) {
            currentAddress = null
            isResolvingLocation = false
            return@LaunchedEffect
        }

        // The raw reverse-geocoding result is passed through WatermarkAddressFormatter before it
        // is stored for the overlay and for capture.
        currentAddress = withContext(Dispatchers.IO) {
            Log.info { "Reverse geocoding location: $location" }
            WatermarkAddressFormatter.format(locationService.reverseGeocode(location))
        }
        isResolvingLocation = false
    }

    // The effect restarts whenever the hint flag changes. If the user dismisses the hint early,
    // that key change cancels the pending delay.
    LaunchedEffect(shouldWatermark, showWatermarkDragHint) {
        if (shouldWatermark && showWatermarkDragHint) {
            delay(WATERMARK_DRAG_HINT_VISIBLE_MILLIS)
            showWatermarkDragHint = false
        }
    }

    // Keyed on Unit, so the loop runs for as long as this composable stays in composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) {
        while (true) {
            currentTime = TimeFormatter.getCurrentDisplayTime()
            delay(1000)
        }
    }

    // Children draw in declaration order, so the overlay and buttons sit above the preview.
    Box(modifier.fillMaxSize()) {
        CameraPreview(
            controller = cameraController,
            lifecycleOwner = lifecycleOwner,
            onPreviewViewCreated = { previewView = it },
            modifier = Modifier.fillMaxSize()
        )

        if (shouldWatermark) {
            // The overlay gets the PreviewView once CameraPreview reports it, along with the
            // controller's cameraInfo.
            LiveWatermarkOverlay(
                timeText = currentTime,
                addressText = currentAddress,
                isResolvingLocation = isResolvingLocation,
                scaleFactor = watermarkScale,
                positionX = watermarkPositionX,
                positionY = watermarkPositionY,
                previewView = previewView,
                cameraInfo = cameraController.cameraInfo,
                showDragHint = showWatermarkDragHint,
                onPositionChange = { x, y ->
                    watermarkPositionX = x
                    watermarkPositionY = y
                },
                onScaleChange = { newScale ->
                    watermarkScale = newScale.coerceIn(WATERMARK_SCALE_MIN, WATERMARK_SCALE_MAX)
                },
                onDragHintDismissed = {
                    watermarkDragHintPreferences.markDragHintSeen()
                    showWatermarkDragHint = false
                },
                modifier = Modifier.fillMaxSize()
            )
        }

        CloseButton(
            onClick = {
                if (!isCapturing) {
                    // Close is ignored during a capture, so cameraClosed is not called here while
                    // onResult is still pending.
                    cameraClosed(null)
                }
            },
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(
                    x = dimensionResource(id = R.dimen.size_4),
                    y = dimensionResource(id = R.dimen.size_4)
                )
        )

        // Each tap cycles AUTO to ON, ON to OFF, and any other value back to AUTO. The new value
        // is then pushed to the controller. Taps during a capture are ignored.
        FlashButton(
            flashMode = flashMode,
            onToggle = {
                if (isCapturing) return@FlashButton
                flashMode = when (flashMode) {
                    ImageCapture.FLASH_MODE_AUTO -> ImageCapture.FLASH_MODE_ON
                    ImageCapture.FLASH_MODE_ON -> ImageCapture.FLASH_MODE_OFF
                    else -> ImageCapture.FLASH_MODE_AUTO
                }
                cameraController.imageCaptureFlashMode = flashMode
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(
                    x = -dimensionResource(id = R.dimen.size_4),
                    y = dimensionResource(id = R.dimen.size_4)
                )
        )

        Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth()) {
            // isCapturing is set before the call, which disables the button against repeated taps.
            // The cached address, location and watermark values are read at tap time, so dragging
            // afterwards does not change this capture. onResult clears the flag before handing the
            // file to cameraClosed.
            CaptureButton(
                enabled = !isCapturing,
                onClick = {
                    isCapturing = true
                    capturePhoto(
                        controller = cameraController,
                        context = context,
                        scope = scope,
                        locationService = locationService,
                        photoProcessor = photoProcessor,
                        cachedAddress = currentAddress,
                        cachedLocation = currentLocation,
                        shouldWatermark = shouldWatermark,
                        watermarkScaleFactor = watermarkScale,
                        watermarkPositionX = watermarkPositionX,
                        watermarkPositionY = watermarkPositionY,
                        onResult = { file ->
                            isCapturing = false
                            cameraClosed(file)
                        }
                    )
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = dimensionResource(id = R.dimen.size_2))
            )
        }
    }
}
