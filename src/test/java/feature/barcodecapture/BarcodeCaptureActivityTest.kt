package feature.barcodecapture

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 21, barcode capture: the camera screen hands the first barcode back to its caller, which
 * reads it through the app's Barcodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeCaptureActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val barcodes = BarcodeCaptureModule().providesBarcodes()

    @Test
    fun theFirstBarcodeReadIsReturnedToTheCallerOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(BarcodeCaptureActivity::class.java, BarcodeCaptureActivity.Intent(app, qnr = true))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.deliver("0123456789ABCDEF")
        activity.deliver("FEDCBA9876543210")

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_CANCELED, result.resultCode)
        assertEquals("0123456789ABCDEF", barcodes.barcodeFromIntent(result.resultIntent))
    }
}
