/*
 * Design-time previews of the hourglass icon, one with the default primary tint and one tinted
 * green, each shown inside full device chrome.
 */
package core.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import lib.presentation.R

@Preview(showSystemUi = true)
@Composable
fun IsaIconPreview(){
    IsaIcon(drawableId = R.drawable.icon_hourglass)
}

@Preview(showSystemUi = true)
@Composable
fun IsaIconWithTintPreview(){
    IsaIcon(drawableId = R.drawable.icon_hourglass, tint = Color.Green)
}
