package feature.barcodecapture

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Hands each camera frame to ML Kit's barcode scanner and the barcodes found in it to [onBarcodes].
 * The frame is closed once the scanner is done with it, so the next one can come.
 */
class BarcodeAnalyzer(private val onBarcodes: (List<Barcode>) -> Unit) : ImageAnalysis.Analyzer {
    private val scanner = BarcodeScanning.getClient()

    @OptIn(markerClass = [ExperimentalGetImage::class])
    override fun analyze(image: ImageProxy) {
        val frame = image.image ?: return image.close()
        scanner.process(InputImage.fromMediaImage(frame, image.imageInfo.rotationDegrees))
            .addOnSuccessListener { onBarcodes(it) }
            .addOnCompleteListener { image.close() }
    }
}
