/*
 * Draws a step number centred on a filled circle. The Box's size comes from a dimension resource,
 * the Canvas fills that Box, and the Text is layered on top.
 */
package feature.digitalcharging.presentation.ui.component.steps

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.compose.colorAttr
import feature.digitalcharging.R

@Composable
fun StepCircleNumber(number: Int) {
    val circleBackgroundColor = colorAttr(R.attr.colorCircularGray)
    val circleTextColor = colorAttr(R.attr.colorAccent)
    Box(
        modifier = Modifier
            .size(dimensionResource(R.dimen.size_5p5).value.dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.matchParentSize()) {
            drawCircle(
                color = circleBackgroundColor,
                radius = size.minDimension / 2,
                style = Fill
            )
        }
        // Text is declared after the Canvas, so it is drawn over the circle rather than under it.
        Text(
            text = number.toString(),
            color = circleTextColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
