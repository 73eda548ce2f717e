/*
 * Looks up a string resource by id and shows it as Material text, by default at 16 sp, bold and in
 * the theme's primary colour.
 */
package core.compose

import androidx.annotation.StringRes
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun IsaTextPrimary(
    @StringRes text: Int,
    fontSize: TextUnit = 16.sp,
    fontWeight: FontWeight = FontWeight.Bold,
    color: Color = MaterialTheme.colors.primary
) {
    Text(
        text = stringResource(id = text),
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight
    )
}
