/*
 * Lays out a tinted drawable icon followed by a text label in one row, both centred vertically,
 * and builds the icon with DrawableIcon.
 */
package feature.tasklist.presentation.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The default textColor of Color.Unspecified lets Text fall back to its style or the current
 * content colour.
 */
@Composable
fun DrawableWithText(
    drawableId: Int,
    text: String?,
    modifier: Modifier = Modifier,
    drawableTint: Color = MaterialTheme.colors.primary,
    textColor: Color = Color.Unspecified
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The caller's modifier goes to the Row, not to the icon, so sizing or padding applies to the
    // whole pair.
    DrawableIcon(drawableId = drawableId, tint = drawableTint)
    // The 4.dp gap stays even when text is null and the label is empty.
    Spacer(modifier = Modifier.width(4.dp))
    // A missing text is shown as an empty label
    Text(text = text ?: "", color = textColor)
}
