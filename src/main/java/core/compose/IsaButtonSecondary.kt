/*
 * Draws a full-width outlined button whose label comes from a string resource and is shown in
 * upper case, with clicks passed straight to the caller's callback. The border uses the theme's
 * primary color, and the padding and height come from dimension resources, so changing those
 * resources restyles every button.
 */
package core.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun IsaButtonSecondary(
    @StringRes text: Int,
    onClick: () -> Unit
) {
    // Border width in dp, turned into a BorderStroke below.
    val borderSize = 2
    OutlinedButton(
        onClick = onClick,
        border = BorderStroke(borderSize.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.background, // background color
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.size_2),
                vertical = dimensionResource(id = R.dimen.size_1)
            )
            .height(dimensionResource(id = R.dimen.ButtonBigHeight))
    ) {
        // uppercase() ignores the device locale, so a string "Cancel" shows as "CANCEL".
        Text(
            text = stringResource(text).uppercase(),
            style = MaterialTheme.typography.button
        )
    }

}
