package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import core.compose.Fonts
import core.compose.colorAttr

/** Label of a status entry in the status drop-down; the selected entry is highlighted and bold. */
internal fun statusItemLabel(
    statusLabel: String,
    selectedText: MutableState<String>,
): @Composable RowScope.() -> Unit = {
    Text(
        text = statusLabel,
        color = if (statusLabel == selectedText.value) colorAttr(feature.damages.R.attr.colorAccent)
            else Color.Black,
        fontFamily = if (statusLabel == selectedText.value) Fonts.robotoBold
            else Fonts.robotoRegular,
    )
}
