/*
 * Builds the hint shown around a draggable watermark: a dark rounded card with two animated rows
 * (a swaying hand icon for moving, a pulsing pinch icon for resizing) and a separate border
 * modifier that paints a rotating, blinking gradient outline. Each composable starts its own
 * infinite transition, so its animations run for as long as it stays in composition. The border
 * function returns a Modifier whose drawBehind lambda reads the animated angle and alpha every
 * frame. It draws nothing until the caller applies it to an element.
 */
package core.imagecapturer

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.PanTool
import androidx.compose.material.icons.sharp.Pinch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Composable
internal fun WatermarkDragHintMessage() {
    val iconTransition = rememberInfiniteTransition(
        label = "Watermark drag hint icon",
    )
    // The value swings from -3 to 3 and back, 650 ms each way, so a full left-right cycle takes
    // 1300 ms. It is used as dp below, shifting the hand icon up to 3 dp to either side.
    val iconOffsetX by iconTransition.animateFloat(
        initialValue = -3f,
        targetValue = 3f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 650,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Watermark drag hint icon offset",
    )
    // The scale pulses between 0.9 and 1.12 over 700 ms per leg. It shares the transition with the
    // offset, but the differing durations let the two icons drift out of phase.
    val pinchIconScale by iconTransition.animateFloat(
        initialValue = 0.9f,
        targetValue = 1.12f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 700,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Watermark pinch hint icon scale",
    )
    // Background comes before padding in the chain, so the translucent fill and rounded shape
    // cover the padded area as well as the content.
    Column(
        modifier = Modifier
            .background(
                color = Color.Black.copy(alpha = 0.56f),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_2)),
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.size_2),
                vertical = dimensionResource(id = R.dimen.size_1),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Offset moves only where the icon is drawn, not the slot measured for it, so the
            // caption beside it stays still while the hand sways.
            Icon(
                imageVector = Icons.Sharp.PanTool,
                contentDescription = null,
                modifier = Modifier
                    .offset(x = iconOffsetX.dp)
                    .size(dimensionResource(id = R.dimen.size_2p5)),
                tint = MaterialTheme.colors.primary,
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_1)))
            Text(
                text = stringResource(R.string.watermark_drag_hint_move),
                color = Color.White,
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.Center,
            )
        }
        Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_0p5)))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // graphicsLayer scales at draw time, so at 1.12 the icon spills slightly past its size
            // box without pushing the text. Reading pinchIconScale inside the lambda updates the
            // layer rather than recomposing the row.
            Icon(
                imageVector = Icons.Sharp.Pinch,
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = pinchIconScale
                        scaleY = pinchIconScale
                    }
                    .size(dimensionResource(id = R.dimen.size_2p5)),
                tint = MaterialTheme.colors.primary,
            )
            Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_1)))
            Text(
                text = stringResource(R.string.watermark_drag_hint_resize),
                color = Color.White,
                style = MaterialTheme.typography.caption,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
internal fun rememberWatermarkDragHintBorderModifier(): Modifier {
    val dragHintTransition = rememberInfiniteTransition(
        label = "Watermark drag hint",
    )
    // The repeat mode defaults to restart. Because 0 and 360 degrees point the same way, the jump
    // at each cycle end is invisible and the axis turns smoothly once every 1400 ms.
    val dragHintBorderAngle by dragHintTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1400,
                easing = LinearEasing,
            ),
        ),
        label = "Watermark drag hint border angle",
    )
    // This alpha multiplies every gradient stop, so the bright middle stop at 0.96 ranges from
    // 0.336 up to 0.96.
    val dragHintBlinkAlpha by dragHintTransition.animateFloat(
        initialValue = 0.35f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 520,
                easing = FastOutSlowInEasing,
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Watermark drag hint blink alpha",
    )
    // Dimension resources and the theme color are resolved here in composable scope, because the
    // draw lambda cannot call composables. Only toPx runs inside it.
    val dragHintBorderWidth = dimensionResource(id = R.dimen.size_0p25)
    val dragHintCornerRadius = dimensionResource(id = R.dimen.size_1p5)
    val primaryColor = MaterialTheme.colors.primary

    return Modifier.drawBehind {
        // The stroke is 55 percent of the dimension in pixels, with a floor of 1 px. For example,
        // 4 px gives 2.2 px, while 1 px gives 0.55, which is raised to 1.
        val strokeWidth = (dragHintBorderWidth.toPx() * 0.55f).coerceAtLeast(1f)
        // If the box is no larger than the stroke, the inset rectangle below would have zero or
        // negative size, so nothing is drawn.
        if (size.width <= strokeWidth || size.height <= strokeWidth) return@drawBehind

        // The gradient axis turns with the animated angle and spans the whole diagonal.
        val angle = Math.toRadians(dragHintBorderAngle.toDouble())
        val centerX = size.width / 2f
        val centerY = size.height / 2f
        // The radius is half the diagonal. For a 300 by 400 box the diagonal is 500, so start and
        // end sit 250 px from the center on opposite sides and span the whole box at any angle.
        val radius = sqrt((size.width.pow(2) + size.height.pow(2)).toDouble()).toFloat() / 2f
        val directionX = cos(angle).toFloat()
        val directionY = sin(angle).toFloat()
        // The stops are symmetric: faint white ends, primary color, then the brightest white at
        // the center, so the bright band always crosses the middle of the rotating axis.
        val borderBrush = Brush.linearGradient(
            colors = listOf(
                Color.White.copy(alpha = dragHintBlinkAlpha * 0.16f),
                primaryColor.copy(alpha = dragHintBlinkAlpha * 0.86f),
                Color.White.copy(alpha = dragHintBlinkAlpha * 0.96f),
                primaryColor.copy(alpha = dragHintBlinkAlpha * 0.86f),
                Color.White.copy(alpha = dragHintBlinkAlpha * 0.16f),
            ),
            start = Offset(centerX - directionX * radius, centerY - directionY * radius),
            end = Offset(centerX + directionX * radius, centerY + directionY * radius),
        )

        // A stroke is centered on its path, so insetting by half the stroke and shrinking by a
        // full stroke keeps the outer edge on the box bounds. A 2 px stroke in a 100 by 50 box
        // draws at (1, 1) with size 98 by 48.
        drawRoundRect(
            brush = borderBrush,
            topLeft = Offset(strokeWidth / 2f, strokeWidth / 2f),
            size = Size(
                width = size.width - strokeWidth,
                height = size.height - strokeWidth,
            ),
            cornerRadius = CornerRadius(
                dragHintCornerRadius.toPx(),
                dragHintCornerRadius.toPx(),
            ),
            style = Stroke(width = strokeWidth),
        )
    }
}
