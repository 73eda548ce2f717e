/*
 * Renders a full-width outlined button with a transparent background and a border colored from
 * R.color.transparent, calling onCancel when tapped; all its spacing comes from dimension
 * resources.
 */
package core.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import core.compose.R

@Composable
fun TransparentActionButton(onCancel: () -> Unit) {
    // The outer horizontal padding of size_2 insets the full-width button from its parent, while
    // contentPadding adds size_6 horizontally and size_2 vertically inside it.
    OutlinedButton(
        onClick = { onCancel() },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.size_2)),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.size_6),
            vertical = dimensionResource(R.dimen.size_2)
        ),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        border = BorderStroke(
            width = dimensionResource(R.dimen.border_default),
            colorResource(R.color.transparent)
        )
    ) {
    }
}
