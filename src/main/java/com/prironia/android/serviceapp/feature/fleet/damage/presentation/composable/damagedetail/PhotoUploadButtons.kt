/*
 * Shows a spacer and a divider, then a full-width row with two outlined icon buttons: the first
 * calls onCameraClick and the second calls onGalleryClick. The function holds no state, and the
 * caller decides what each click does.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import core.compose.colorAttr
import feature.damages.R

/**
 * The spacer, divider and row go straight into the caller's layout with no wrapper, so the parent
 * container decides how they stack.
 */
@Composable
internal fun PhotoUploadButtons(onCameraClick: () -> Unit, onGalleryClick: () -> Unit) {
    Spacer(modifier = Modifier.height(height = dimensionResource(R.dimen.size_4)))
    Divider()
    // SpaceEvenly puts equal gaps before, between and after the two buttons. Each button's start
    // padding of size_1 then shifts it slightly right inside its slot.
    Row(modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.size_2)), horizontalArrangement = Arrangement.SpaceEvenly) {
        // With an Int argument, RoundedCornerShape rounds the corners by that percent of the
        // button's size. The transparent background leaves only the accent-coloured outline
        // showing.
        OutlinedButton(
            onClick = { onCameraClick() },
            modifier = Modifier.padding(start = dimensionResource(R.dimen.size_1)),
            shape = RoundedCornerShape(16),
            border = BorderStroke(dimensionResource(R.dimen.border_default), colorAttr(R.attr.colorAccent)),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        ) {
            // Tinting with LocalContentColor makes the icon use the button's content colour
            // instead of the drawable's own colours, and contentDescription gives screen readers a
            // label.
            Image(
                painter = painterResource(R.drawable.ic_camera),
                contentDescription = stringResource(R.string.btn_upload_issue_picture),
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
        }
        // This button repeats the camera button's styling, so a style change has to go into both
        // to keep them matching.
        OutlinedButton(
            onClick = { onGalleryClick() },
            modifier = Modifier.padding(start = dimensionResource(R.dimen.size_1)),
            shape = RoundedCornerShape(16),
            border = BorderStroke(dimensionResource(R.dimen.border_default), colorAttr(R.attr.colorAccent)),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
        ) {
            Image(
                painter = painterResource(R.drawable.ic_library_picture),
                contentDescription = stringResource(R.string.btn_upload_issue_picture_from_gallery),
                colorFilter = ColorFilter.tint(LocalContentColor.current),
            )
        }
    }
}
