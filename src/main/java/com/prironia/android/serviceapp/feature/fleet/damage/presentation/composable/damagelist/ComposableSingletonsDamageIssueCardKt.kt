/*
 * Holds a shared composable lambda that draws the close button's label as bold text in the theme's
 * accent color, with its size taken from a dimension resource.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagelist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R

internal object ComposableSingletonsDamageIssueCardKt {
    /**
     * This is a plain mutable field, so callers can read or replace the lambda directly. The
     * dimension's numeric value becomes sp unchanged, so a 14dp resource gives 14sp.
     */
    @JvmField
    var closeButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.btn_vit_issue_close),
            color = colorAttr(id = R.attr.colorAccent),
            fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
            fontFamily = Fonts.robotoBold
        )
    }
}
