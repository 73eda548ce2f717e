/*
 * Supplies the events list header as one shared composable emitted in a lazy item scope. It draws
 * a 24dp spacer, then a one-line bold title in the secondary colour, then a 2dp accent divider.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R

/**
 * The title is padded on every side by size_2. Its font size reuses size_2p5's numeric value as
 * sp, so a 20dp resource gives 20sp text.
 */
internal object ComposableSingletonsCarvalooEventsScreen {
  // Header item of the events list: spacing, title and divider
  var eventsListHeader: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(24.dp))
    Text(stringResource(R.string.carvaloo_events_list_title),
        modifier = Modifier.padding(dimensionResource(R.dimen.size_2)),
        color = colorAttr(R.attr.colorSecondary),
        fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
        fontFamily = Fonts.robotoBold,
        maxLines = 1)
    Divider(color = colorAttr(R.attr.colorAccent), thickness = 2.dp)
  }
}
