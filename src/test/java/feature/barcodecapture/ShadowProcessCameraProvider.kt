package feature.barcodecapture

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device's camera, which CameraX can't reach on the JVM host: the camera provider
 * stays starting, so the capture screen shows its preview without frames, and a test hands the
 * screen a barcode as its analyzer would. (CameraX's own start is dropped half-way here, and its
 * future then fails at garbage collection, in whichever later test runs the main looper.)
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion", isInAndroidSdk = false)
class ShadowProcessCameraProvider {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = starting

    private companion object {
        val starting: ResolvableFuture<ProcessCameraProvider> = ResolvableFuture.create()
    }
}
