/*
 * Draws a full-width filled button in the theme's colorConfirm attribute and forwards each click
 * to onConfirm. Its padding, corner radius and content padding use the same dimension resources as
 * DeleteIssueButton.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import core.compose.colorAttr
import com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.ComposableSingletonsCarvalooEventCard
import feature.damages.R

@Composable
fun IssueConfirmButton(onConfirm: () -> Unit) {
    // Only the background color is set here, and the other button colors keep their ButtonDefaults
    // values.
    val btnColor = ButtonDefaults.buttonColors(backgroundColor = colorAttr(R.attr.colorConfirm))

    // The label is the confirmButtonContent lambda taken from
    // ComposableSingletonsCarvalooEventCard.
    Button(
        onClick = onConfirm,
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.size_1))
            .fillMaxWidth(),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_1)), colors = btnColor,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(id = R.dimen.size_4),
            vertical = dimensionResource(id = R.dimen.size_2)
        ),
        content = ComposableSingletonsCarvalooEventCard.confirmButtonContent
    )
}
