/*
 * Draws a drawable resource as a Material icon, tinted with the theme's primary colour unless the
 * caller passes another tint.
 */
package feature.tasklist.presentation.ui.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * The content description is always null, so accessibility services treat the icon as decorative.
 */
@Composable
fun DrawableIcon(
    drawableId: Int,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colors.primary,
) = Icon(
    painter = painterResource(id = drawableId),
    contentDescription = null,
    modifier = modifier,
    tint = tint
)
