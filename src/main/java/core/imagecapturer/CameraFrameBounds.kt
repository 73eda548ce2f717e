/*
 * Works out on-screen rectangles for framing a camera image. calculateCameraBounds maps the
 * sensor's active array through the PreviewView's sensor-to-view matrix and clamps the result to
 * the container. It then rejects a result whose shape strays too far from the sensor's.
 * calculateCenteredPhotoFrameBounds fits a PHOTO_FRAME_ASPECT_RATIO rectangle centered in a
 * container. Both return null instead of an empty or invalid rectangle, so callers need a
 * fallback.
 */
package core.imagecapturer

import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Size
import kotlin.math.abs
import kotlin.ranges.coerceIn

internal fun calculateCameraBounds(
    previewView: PreviewView?,
    cameraInfo: CameraInfo?,
    fallbackSize: Size,
): RectF? {
    // fallbackSize is the view-space extent that the mapped corners are clamped to, so it must
    // have positive area.
    if (previewView == null || cameraInfo == null || fallbackSize.width <= 0f || fallbackSize.height <= 0f) return null

    val sensorToViewTransform = previewView.sensorToViewTransform ?: return null
    // An exception from the Camera2 interop lookup, or a value that is not a Rect, becomes null.
    val sensorRect = runCatching {
        Camera2CameraInfo.from(cameraInfo)
            .getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as? Rect
    }.getOrNull() ?: return null

    // All four corners are mapped as x,y pairs, not just two, so a rotating transform still yields
    // a correct bounding box below.
    val points = floatArrayOf(
        sensorRect.left.toFloat(), sensorRect.top.toFloat(),
        sensorRect.right.toFloat(), sensorRect.top.toFloat(),
        sensorRect.right.toFloat(), sensorRect.bottom.toFloat(),
        sensorRect.left.toFloat(), sensorRect.bottom.toFloat(),
    )
    sensorToViewTransform.mapPoints(points)

    // Takes the min and max over every corner because after a quarter turn the original top-left
    // may no longer be the smallest point.
    val left = minOf(points[0], points[2], points[4], points[6])
    val top = minOf(points[1], points[3], points[5], points[7])
    val right = maxOf(points[0], points[2], points[4], points[6])
    val bottom = maxOf(points[1], points[3], points[5], points[7])
    if (right <= left || bottom <= top) return null

    val mappedBounds = RectF(
        left.coerceIn(0f, fallbackSize.width),
        top.coerceIn(0f, fallbackSize.height),
        right.coerceIn(0f, fallbackSize.width),
        bottom.coerceIn(0f, fallbackSize.height),
    )
    if (mappedBounds.width() <= 0f || mappedBounds.height() <= 0f) return null

    // In a portrait container the sensor is expected to appear turned a quarter turn, so the
    // sensor's height/width becomes the expected mapped width/height.
    val expectedPortraitRatio = if (fallbackSize.width <= fallbackSize.height) {
        sensorRect.height().toFloat() / sensorRect.width().toFloat()
    } else {
        sensorRect.width().toFloat() / sensorRect.height().toFloat()
    }
    val mappedPortraitRatio = mappedBounds.width() / mappedBounds.height()
    // Allows up to 25% deviation; for example, an expected ratio of 0.75 accepts 0.5625 through
    // 0.9375.
    if (abs(mappedPortraitRatio - expectedPortraitRatio) > expectedPortraitRatio * 0.25f) return null

    return mappedBounds
}

internal fun calculateCenteredPhotoFrameBounds(containerSize: Size): RectF? {
    if (containerSize.width <= 0f || containerSize.height <= 0f) return null

    val photoRatio = PHOTO_FRAME_ASPECT_RATIO
    val containerRatio = containerSize.width / containerSize.height
    val frameWidth: Float
    val frameHeight: Float
    // A container wider than the photo is height-bound; otherwise it is width-bound. With a ratio
    // of 0.75, a 1000x1000 container gives a 750x1000 frame with left 125.
    if (containerRatio > photoRatio) {
        frameHeight = containerSize.height
        frameWidth = frameHeight * photoRatio
    } else {
        frameWidth = containerSize.width
        frameHeight = frameWidth / photoRatio
    }
    val left = (containerSize.width - frameWidth) / 2f
    val top = (containerSize.height - frameHeight) / 2f
    return RectF(left, top, left + frameWidth, top + frameHeight)
}
