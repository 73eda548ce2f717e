/*
 * Holds one shared composable lambda that draws the confirm label in bold accent text, sized from
 * a dimension resource, for use inside a row-scoped button.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R

/**
 * The lambda is a var, so assigning a new one changes what any later caller renders. The
 * dimension's number is reused as sp, so a 16dp resource gives 16sp text.
 */
internal object ComposableSingletonsCarvalooEventCard {
  // Content of the confirm button on the event card
  var confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.confirm),
        color = colorAttr(R.attr.colorAccent),
        fontSize = dimensionResource(R.dimen.size_2).value.sp,
        fontFamily = Fonts.robotoBold)
  }
}
