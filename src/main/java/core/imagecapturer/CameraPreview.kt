/*
 * Hosts a CameraX PreviewView inside Compose. The controller is bound to the lifecycle owner while
 * this composable is in composition. It is unbound on dispose or when either key changes. The
 * created view is handed out through onPreviewViewCreated so callers can read its transform.
 */
package core.imagecapturer

import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner

@Composable
internal fun CameraPreview(
    controller: LifecycleCameraController,
    lifecycleOwner: LifecycleOwner,
    onPreviewViewCreated: (PreviewView) -> Unit,
    modifier: Modifier = Modifier,
) {
    DisposableEffect(controller, lifecycleOwner) {
        controller.bindToLifecycle(lifecycleOwner)
        onDispose { controller.unbind() }
    }

    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                this.controller = controller
                // FIT_CENTER shows the whole frame, possibly with bars, so the mapped sensor
                // bounds can sit inside the view.
                scaleType = PreviewView.ScaleType.FIT_CENTER
                implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                onPreviewViewCreated(this)
            }
        },
        modifier = modifier,
        // 触摸监听器不消费事件
        update = { previewView -> previewView.setOnTouchListener { _, _ -> false } },
    )
}
