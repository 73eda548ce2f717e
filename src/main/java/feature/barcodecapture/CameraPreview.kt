/*
 * Shows a back-camera preview in Compose and feeds its frames to a barcode analyzer, passing each
 * decoded barcode that passes validation to the caller. Each run of the AndroidView update block
 * fetches the process camera provider, unbinds everything, binds a fresh preview and analysis use
 * case to the current lifecycle owner, then applies the torch state. The torch flag is remembered
 * state shared with the Torch button, so a tap re-runs the update block and rebinds with the new
 * setting.
 */
package feature.barcodecapture

import android.util.Size

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat

import com.google.mlkit.vision.barcode.common.Barcode

import java.util.concurrent.Executors

import lib.logging.Log

@Composable
fun CameraPreview(
    qnrMode: Boolean,
    onValidBarcode: (Barcode) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isTorchOn = remember { mutableStateOf(false) }
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                this.scaleType = PreviewView.ScaleType.FIT_CENTER
            }
        },
        update = { previewView ->
            // Read here so that toggling the torch re-runs this update block
            val torchOn = isTorchOn.value
            val context = previewView.context
            val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
            cameraProviderFuture.addListener({
                // The listener runs on the main executor only after the future completes, so get()
                // returns without blocking.
                val cameraProvider = cameraProviderFuture.get()
                try {
                    // Clearing use cases bound by an earlier run of this block leaves exactly one
                    // preview and one analysis bound after each run.
                    cameraProvider.unbindAll()
                    val selector = CameraSelector.Builder()
                        .requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    val imageAnalysis = imageAnalysis(
                        previewView = previewView,
                        qnrMode = qnrMode,
                        onValidBarcode = onValidBarcode,
                    )
                    val camera = cameraProvider.bindToLifecycle(
                        lifecycleOwner,
                        selector,
                        preview,
                        imageAnalysis
                    )
                    // On a device without a flash unit this is skipped, so the torch button
                    // changes nothing there.
                    if (camera.cameraInfo.hasFlashUnit()) {
                        camera.cameraControl.enableTorch(torchOn)
                    }
                } catch (e: Exception) {
                    Log.error("camera provider failed to bind to lifecycle ${e.localizedMessage}")
                }
            }, ContextCompat.getMainExecutor(previewView.context))
        }
    )
    Torch(isTorchOn)
}

// Shared by every analyzer so that repeated binds reuse one background thread.
private val analyzerExecutor = Executors.newSingleThreadExecutor()

private fun imageAnalysis(
    previewView: PreviewView,
    qnrMode: Boolean,
    onValidBarcode: (Barcode) -> Unit,
): ImageAnalysis {
    // Keep-only-latest drops frames that arrive while the analyzer is busy, so no backlog of old
    // frames builds up.
    val imageAnalysis = ImageAnalysis.Builder()
        .setTargetResolution(Size(previewView.width, previewView.height))
        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
    imageAnalysis.setAnalyzer(
        analyzerExecutor,
        BarcodeAnalyzer { barcodes ->
            barcodes.forEach { barcode ->
                barcode.displayValue?.let {
                    if (!it.isValid(qnrMode)) return@BarcodeAnalyzer
                    // Reached for a barcode whose display value is non-blank and, in QNR mode,
                    // matches the hex pattern; the same code seen again on later frames fires the
                    // callback again.
                    onValidBarcode(barcode)
                }
            }
        }
    )
    return imageAnalysis
}

private fun String.isValid(qnrMode: Boolean): Boolean {
    val isScannedValueValid = isNotBlank()
    // In QNR mode only 16 uppercase hex digits are accepted
    val isBarcodeValid = !qnrMode || matches(Regex("^[0-9A-F]{16}$"))
    // For example "0123456789ABCDEF" passes in QNR mode, while "0123456789abcdef" or a 15-digit
    // value fails; outside QNR mode any non-blank text passes.
    return isScannedValueValid && isBarcodeValid
}
