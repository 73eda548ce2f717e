/*
 * Shows a drawable resource as a square icon, 48 dp by default, tinted with the theme's primary
 * color unless the caller passes another tint.
 */
package core.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun IsaIcon(
    @DrawableRes drawableId: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.primary,
    size: Dp = 48.dp
) {
    // With no content description, accessibility services treat the icon as decorative.
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = modifier.size(size),
        tint = tint
    )

}
