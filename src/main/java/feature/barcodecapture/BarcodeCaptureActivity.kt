package feature.barcodecapture

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Reads one barcode with the camera and returns its text under "BARCODE" (read back by
 * BarcodeCaptureModule's Barcodes). In QNR mode only a CloudBoxx QNR is taken.
 */
class BarcodeCaptureActivity : ComponentActivity() {

    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) showCamera() else finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showCamera()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun showCamera() {
        val qnrMode = intent.getBooleanExtra(EXTRA_QNR, false)
        setContent {
            CameraPreview(qnrMode) { barcode -> runOnUiThread { deliver(barcode.displayValue) } }
        }
    }

    /**
     * The first barcode ends the screen; later frames find it finishing. The callers read the
     * result under RESULT_CANCELED (the card reader screen takes only that code), as the card
     * reader's other input screens return theirs.
     */
    internal fun deliver(barcode: String?) {
        if (isFinishing) return
        setResult(RESULT_CANCELED, android.content.Intent().putExtra(EXTRA_BARCODE, barcode))
        finish()
    }

    companion object {
        private const val EXTRA_QNR = "QNR_MODE"
        private const val EXTRA_BARCODE = "BARCODE"

        fun Intent(context: Context, qnr: Boolean = false) =
            android.content.Intent(context, BarcodeCaptureActivity::class.java).putExtra(EXTRA_QNR, qnr)
    }
}
