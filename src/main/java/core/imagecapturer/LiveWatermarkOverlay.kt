/*
 * Draws a time label, and optionally an address or a "getting location" line, over a camera
 * preview, and lets the user drag and pinch it. A small hint bubble is placed next to the label.
 * Gestures do not move the label directly: they report a new scale and new fractional positions
 * through callbacks, and the caller must pass those values back in as parameters before the label
 * moves. The measured sizes of the container, label and hint are kept in state and feed both the
 * gesture maths and the offset lambdas. Until the first layout pass those sizes are Size.Zero.
 */
package core.imagecapturer

import android.graphics.RectF
import androidx.camera.core.CameraInfo
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import core.imagecapturer.R
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * positionX and positionY are fractions of the free space left inside the photo frame once the
 * label is placed, so the defaults of 1f put the label in the frame's bottom-right corner;
 * scaleFactor is a visual multiplier applied to the label's measured layout size.
 */
@Composable
fun LiveWatermarkOverlay(
    timeText: String,
    addressText: String?,
    isResolvingLocation: Boolean,
    scaleFactor: Float = 1f,
    positionX: Float = 1f,
    positionY: Float = 1f,
    previewView: PreviewView? = null,
    cameraInfo: CameraInfo? = null,
    showDragHint: Boolean,
    onPositionChange: (Float, Float) -> Unit,
    onScaleChange: (Float) -> Unit,
    onDragHintDismissed: () -> Unit,
    modifier: Modifier = Modifier
) {
    var containerSize by remember {
        mutableStateOf(Size.Zero)
    }
    // Holds the unscaled layout size, because a graphicsLayer scale does not change the size that
    // onGloballyPositioned reports; every use multiplies it by the scale factor.
    var watermarkSize by remember {
        mutableStateOf(Size.Zero)
    }
    var dragHintSize by remember {
        mutableStateOf(Size.Zero)
    }
    // The pointerInput block restarts only when its keys change, so these updated-state wrappers
    // let a running gesture loop start from the caller's latest values without being keyed on
    // them.
    val latestScaleFactor by rememberUpdatedState(scaleFactor)
    val latestPositionX by rememberUpdatedState(positionX)
    val latestPositionY by rememberUpdatedState(positionY)
    val latestOnDragHintDismissed by rememberUpdatedState(onDragHintDismissed)
    // Uses the camera-derived bounds when calculateCameraBounds returns a value, otherwise
    // centered bounds for the container; it is recomputed whenever the preview, camera or measured
    // container size changes.
    val photoFrameBounds = remember(previewView, cameraInfo, containerSize) {
        calculateCameraBounds(previewView, cameraInfo, containerSize)
            ?: calculateCenteredPhotoFrameBounds(containerSize)
    }
    Box(
        modifier = modifier
            .pointerInput(containerSize, watermarkSize, photoFrameBounds, showDragHint) {
                // Local copies let consecutive gesture events compound inside one loop instead of
                // waiting for the parameters to come back through recomposition; restarting the
                // block on a key change resets them from the latest values.
                var currentScaleFactor = latestScaleFactor
                var currentPositionX = latestPositionX
                var currentPositionY = latestPositionY
                detectTransformGestures { _, pan, zoom, _ ->
                    if (showDragHint && (pan.x != 0f || pan.y != 0f || zoom != 1f)) {
                        latestOnDragHintDismissed()
                    }
                    // Zoom is multiplicative per event, for example 1.5 times 0.8 gives 1.2, then
                    // clamped to the allowed scale range.
                    currentScaleFactor = (currentScaleFactor * zoom).coerceIn(WATERMARK_SCALE_MIN, WATERMARK_SCALE_MAX)
                    onScaleChange(currentScaleFactor)
                    // Before the label has been measured, or without a frame, only the scale is
                    // reported and the pan is ignored.
                    if (
                        photoFrameBounds == null ||
                        watermarkSize.width <= 0f ||
                        watermarkSize.height <= 0f
                    ) {
                        return@detectTransformGestures
                    }
                    val effectiveWatermarkWidth = (watermarkSize.width * currentScaleFactor)
                        .coerceAtLeast(1f)
                    val effectiveWatermarkHeight = (watermarkSize.height * currentScaleFactor)
                        .coerceAtLeast(1f)
                    // Free space is floored at 1 so that dividing by it never divides by zero when
                    // the scaled label fills the frame. Example: a 1000 px frame and a 200 px
                    // label at scale 1.5 leave 700 px, so a 70 px pan adds 0.1 to positionX.
                    val horizontalRange = (photoFrameBounds.width() - effectiveWatermarkWidth)
                        .coerceAtLeast(1f)
                    val verticalRange = (photoFrameBounds.height() - effectiveWatermarkHeight)
                        .coerceAtLeast(1f)
                    // Positions are fractions (0..1) of the free space inside the photo frame.
                    currentPositionX =
                        (currentPositionX + (pan.x / horizontalRange)).coerceIn(0f, 1f)
                    currentPositionY =
                        (currentPositionY + (pan.y / verticalRange)).coerceIn(0f, 1f)
                    // Reports both coordinates on every event, even when clamping left them
                    // unchanged.
                    onPositionChange(currentPositionX, currentPositionY)
                }
            }
            .onGloballyPositioned { coordinates ->
                containerSize = Size(
                    coordinates.size.width.toFloat(),
                    coordinates.size.height.toFloat()
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset {
                    // Uses the same fraction mapping as the gesture code, but here free space is
                    // floored at 0 and the scaled size is truncated to Int. Example: free width
                    // 700, positionX 0.5 and frame left 40 give x = 390. With no frame, the whole
                    // container is used from its origin.
                    val effectiveWatermarkWidth = (watermarkSize.width * scaleFactor).toInt()
                    val effectiveWatermarkHeight = (watermarkSize.height * scaleFactor).toInt()
                    val availableWidth = photoFrameBounds
                        ?.let { (it.width() - effectiveWatermarkWidth).coerceAtLeast(0f) }
                        ?: (containerSize.width - effectiveWatermarkWidth).coerceAtLeast(0f)
                    val availableHeight = photoFrameBounds
                        ?.let { (it.height() - effectiveWatermarkHeight).coerceAtLeast(0f) }
                        ?: (containerSize.height - effectiveWatermarkHeight).coerceAtLeast(0f)
                    val left = photoFrameBounds?.left ?: 0f
                    val top = photoFrameBounds?.top ?: 0f
                    IntOffset(
                        x = (availableWidth * positionX + left).toInt(),
                        y = (availableHeight * positionY + top).toInt()
                    )
                }
                .graphicsLayer {
                    // Scaling from the top-left corner keeps that corner at the offset point, so
                    // the label grows right and down, which matches the free-space maths above.
                    this.transformOrigin = TransformOrigin(0f, 0f)
                    scaleX = scaleFactor
                    scaleY = scaleFactor
                }
                .onGloballyPositioned { coordinates ->
                    watermarkSize = Size(
                        coordinates.size.width.toFloat(),
                        coordinates.size.height.toFloat()
                    )
                }
                .background(
                    color = Color.Black.copy(alpha = 0.24f),
                    shape = RoundedCornerShape(dimensionResource(R.dimen.size_1p5))
                )
                .then(
                    if (showDragHint) {
                        // The border is shown only while the hint is visible.
                        rememberWatermarkDragHintBorderModifier()
                    } else {
                        Modifier
                    }
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.size_2),
                    vertical = dimensionResource(R.dimen.size_1p5)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = timeText,
                color = Color.White,
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.End
            )
            // A non-blank address takes priority over the loading text; if neither applies, only
            // the time line is shown.
            if (!addressText.isNullOrBlank()) {
                Text(
                    text = addressText,
                    color = Color.White,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.End
                )
            } else if (isResolvingLocation) {
                Text(
                    text = stringResource(R.string.watermark_getting_location),
                    color = Color.White,
                    style = MaterialTheme.typography.caption,
                    textAlign = TextAlign.End
                )
            }
        }
        // The spacing is read during composition because dimensionResource is composable; it is
        // converted to pixels inside the offset lambda.
        val dragHintSpacing = dimensionResource(R.dimen.size_1)
        AnimatedVisibility(
            visible = showDragHint,
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset {
                    // Repeats the label's placement maths so the hint follows the label's current
                    // position and scaled size.
                    val effectiveWatermarkWidth = (watermarkSize.width * scaleFactor).toInt()
                    val effectiveWatermarkHeight = (watermarkSize.height * scaleFactor).toInt()
                    val availableWidth = photoFrameBounds
                        ?.let { (it.width() - effectiveWatermarkWidth).coerceAtLeast(0f) }
                        ?: (containerSize.width - effectiveWatermarkWidth).coerceAtLeast(0f)
                    val availableHeight = photoFrameBounds
                        ?.let { (it.height() - effectiveWatermarkHeight).coerceAtLeast(0f) }
                        ?: (containerSize.height - effectiveWatermarkHeight).coerceAtLeast(0f)
                    val left = photoFrameBounds?.left ?: 0f
                    val top = photoFrameBounds?.top ?: 0f
                    val watermarkX = (availableWidth * positionX + left).toInt()
                    val watermarkY = (availableHeight * positionY + top).toInt()
                    val hintSpacingPx = dragHintSpacing.toPx().toInt()
                    val hintWidth = dragHintSize.width.toInt()
                    val hintHeight = dragHintSize.height.toInt()
                    // Largest x and y that keep the whole hint inside the container, floored at 0
                    // when the hint is larger than the container.
                    val containerMaxX = (containerSize.width - hintWidth).coerceAtLeast(0f).toInt()
                    val containerMaxY = (containerSize.height - hintHeight).coerceAtLeast(0f).toInt()
                    // Centers the hint horizontally over the scaled label using integer division,
                    // then clamps it into the container below.
                    val centeredX = watermarkX + ((effectiveWatermarkWidth - hintWidth) / 2)
                    val topY = watermarkY - hintHeight - hintSpacingPx
                    val bottomY = watermarkY + effectiveWatermarkHeight + hintSpacingPx
                    // Show the hint above the watermark, or below it when there is no room above.
                    IntOffset(
                        x = centeredX.coerceIn(0, containerMaxX),
                        y = when {
                            // The hint sits above the label when it fits. Example: label y 30,
                            // hint height 40 and spacing 8 give topY -18, so the hint goes below
                            // at 30 plus the label height plus 8, clamped to the container.
                            topY >= 0 -> topY
                            else -> bottomY.coerceIn(0, containerMaxY)
                        }
                    )
                }
                .onGloballyPositioned { coordinates ->
                    dragHintSize = Size(
                        coordinates.size.width.toFloat(),
                        coordinates.size.height.toFloat()
                    )
                },
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The hint content itself; its measured size feeds dragHintSize and so its own
            // placement on the next layout pass.
            WatermarkDragHintMessage()
        }
    }
}
