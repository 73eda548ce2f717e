/*
 * Draws a round floating button showing the locate-me icon, tinted with the accent color on the
 * surfaceVariant background, and passes each click straight to the caller's callback.
 */
package feature.digitalcharging.presentation.ui.component.map

import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import core.compose.colorAttr
import core.compose.surfaceVariant
import feature.digitalcharging.R

/**
 * Callers choose placement through modifier, and the R.dimen.size_6 size is appended after it, so
 * the button's diameter comes from that resource.
 */
@Composable
fun LocateMeButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The Material FloatingActionButton supplies its default circular shape and elevation, so only
    // the background color and the icon are set here.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(dimensionResource(id = R.dimen.size_6)),
        backgroundColor = MaterialTheme.colors.surfaceVariant,
        content = {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_locate_me),
                contentDescription = null,
                tint = colorAttr(R.attr.colorAccent),
            )
        }
    )
}
