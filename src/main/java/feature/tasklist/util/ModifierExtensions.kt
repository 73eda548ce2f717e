/*
 * Draws a horizontal line along the bottom edge of a composable, converting the Dp stroke width to
 * pixels with the current density.
 */
package feature.tasklist.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * composed is needed here because the factory reads the LocalDensity composition local.
 */
fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }
        Modifier.drawBehind {
            val width = this.size.width
            //Shift the y to avoid stroke width collision
            val height = this.size.height - strokeWidthPx / 2
            // A stroke is centred on its line, so the half-width shift keeps it inside the bounds;
            // for example, 2 px in a 48 px box draws at y=47 and covers 46 to 48.
            drawLine(
                color = color,
                start = Offset(x = 0f, y = height),
                end = Offset(x = width, y = height),
                strokeWidth = strokeWidthPx
            )
        }
    }
)
