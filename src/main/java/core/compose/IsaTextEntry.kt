/*
 * Shows a drawable and a string resource side by side in one horizontal row, centred vertically
 * and separated by an 8 dp spacer. Setting highlight turns both the drawable tint and the text red
 * and raises the text weight from bold to extra bold, so the colours passed in are ignored.
 */
package core.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun IsaTextEntry(
    modifier: Modifier,
    @DrawableRes drawableId: Int,
    drawableTint: Color = MaterialTheme.colors.primary,
    @StringRes stringResourceId: Int,
    textColor: Color = MaterialTheme.colors.primary,
    highlight: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IsaIcon(
            drawableId = drawableId,
            tint = if (highlight) Color.Red else drawableTint
        )

        Spacer(modifier = Modifier.width(8.dp))

        IsaTextPrimary(
            text = stringResourceId,
            fontWeight = if (highlight) FontWeight.ExtraBold else FontWeight.Bold,
            color = if (highlight) Color.Red else textColor
        )
    }
}
