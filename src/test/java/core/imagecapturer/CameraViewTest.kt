/*
 * Checks when the watermark drag hint counts as seen: opening a camera without watermarking leaves
 * the stored flag unset, and opening one with watermarking sets it. Each camera gets its own
 * activity, while the preference is read through the application context.
 */
package core.imagecapturer

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraViewTest {

    /**
     * Builds and resumes a fresh activity and composes the camera with an empty capture callback.
     * It then runs the main looper so the composition and its effects finish before the test reads
     * the preference.
     */
    private fun openCamera(shouldWatermark: Boolean) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CameraView(shouldWatermark = shouldWatermark) { } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun dragHintCountsAsSeenOnlyOnceAWatermarkedCameraHasOpened() {
        val preferences = WatermarkDragHintPreferences(RuntimeEnvironment.getApplication())

        openCamera(shouldWatermark = false)
        assertFalse(preferences.hasSeenDragHint())

        openCamera(shouldWatermark = true)
        assertTrue(preferences.hasSeenDragHint())
    }
}
