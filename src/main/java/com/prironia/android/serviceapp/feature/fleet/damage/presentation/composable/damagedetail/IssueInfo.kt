/*
 * Renders a damage record's header: a bold translated title, then a row with the creation date and
 * time on the left and a confirmed or unconfirmed badge pushed to the right, followed by fixed
 * vertical space. It emits these as siblings without its own container, so their arrangement
 * depends on the caller's layout.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagedetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto

import core.compose.colorAttr
import core.compose.Fonts

import feature.damages.R

import java.text.SimpleDateFormat

@Composable
fun IssueInfo(damage: DamageDto) {
    Text(
        text = damage.translation.orEmpty(),
        fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
        fontFamily = Fonts.robotoBold,
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_1)),
        color = colorAttr(R.attr.colorSecondary)
    )

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses the default locale's date and time styles, and is formatted again on every
        // recomposition.
        val createdDate = SimpleDateFormat.getDateTimeInstance().format(damage.createdAt)
        Text(
            text = createdDate,
            fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
            fontFamily = Fonts.robotoRegular,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_1p5)),
            color = colorAttr(R.attr.colorAccent)
        )

        // The weighted spacer takes up the remaining width, which pins the badge to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // The label, text color and background each test isConfirmed separately, so change all
        // three together to keep the badge consistent.
        val confirmationText =
            if (damage.isConfirmed) stringResource(R.string.btn_vit_issue_confirmed)
            else stringResource(R.string.btn_vit_issue_unconfirmed)
        val textColorResId = if (damage.isConfirmed) R.attr.colorConfirm
        else R.attr.colorWarning
        val textColor = colorAttr(textColorResId)
        val backgroundColor = if (damage.isConfirmed) colorAttr(R.attr.colorConfirmSecondary)
        else colorAttr(R.attr.colorWarningSecondary)

        Text(
            text = confirmationText,
            modifier = Modifier
                .background(
                    backgroundColor,
                    RoundedCornerShape(dimensionResource(R.dimen.size_2))
                )
                .padding(
                    horizontal = dimensionResource(R.dimen.size_1),
                    vertical = dimensionResource(R.dimen.size_0p5)
                ),
            color = textColor
        )
    }
    // Separates this header from whatever the caller places next.
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_5)))
}
