/*
 * Draws a full-width outlined button with a transparent fill and an accent-colored border, and
 * passes each click to the caller's callback without keeping state. Padding, corner radius, border
 * width and content padding all come from dimension resources.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import core.compose.colorAttr
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagelist.ComposableSingletonsDamageIssueCardKt
import feature.damages.R

/**
 * The caller decides what a click does, because closeButtonClicked becomes onClick unchanged.
 */
@Composable
fun DeleteIssueButton(closeButtonClicked: () -> Unit){

    // With a transparent background, only the border and label stand out.
    val btnColor = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)

    // Padding comes before fillMaxWidth, so the button fills the width left after a size_1 inset
    // on each side.
    OutlinedButton(
        onClick =  closeButtonClicked,
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.size_1))
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_1)),
        border = BorderStroke(dimensionResource(id = R.dimen.border_default), colorAttr(R.attr.colorAccent)),
        colors = btnColor,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(id = R.dimen.size_4),
            vertical = dimensionResource(id = R.dimen.size_2)
        ),
        content = ComposableSingletonsDamageIssueCardKt.closeButtonContent
    )
}
