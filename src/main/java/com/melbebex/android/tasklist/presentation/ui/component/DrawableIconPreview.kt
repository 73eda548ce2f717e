/*
 * Two previews render the same drawable, once without a tint argument and once tinted green, so
 * both looks can be compared.
 */
package com.melbebex.android.tasklist.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import feature.tasklist.R
import feature.tasklist.presentation.ui.component.DrawableIcon

@Preview
@Composable
fun DrawableIconPreview() {
    DrawableIcon(
        drawableId = R.drawable.ic_radartime
    )
}

@Preview
@Composable
fun DrawableIconWithTintPreview() {
    // Only the tint argument differs from the preview above.
    DrawableIcon(
        drawableId = R.drawable.ic_radartime,
        tint = Color.Green
    )
}
