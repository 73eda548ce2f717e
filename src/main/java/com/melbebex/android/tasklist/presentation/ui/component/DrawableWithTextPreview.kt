/*
 * Previews the drawable-with-text component with a different colour for the icon tint and for the
 * text, so each colour parameter shows its effect separately.
 */
package com.melbebex.android.tasklist.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import feature.tasklist.R
import feature.tasklist.presentation.ui.component.DrawableWithText

@Preview
@Composable
fun DrawableWithTextPreview() {
    DrawableWithText(
        drawableId = R.drawable.ic_radartime,
        text = "Remaining time",
        drawableTint = Color.Blue,
        textColor = Color.Red
    )
}
