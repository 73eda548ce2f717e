/*
 * Shows a single spinner in the secondary theme colour, pinned to the top centre of a full-width
 * box.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import core.compose.colorAttr
import feature.damages.R

/**
 * Progress shown in the damage list while the damages load.
 */
@Composable
internal fun LoadingScreen() {
    // fillMaxWidth with TopCenter alignment centres the spinner horizontally while keeping it at
    // the top.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // Top padding and spinner size both come from dimension resources, size_3 and size_6, so
        // they follow the resource values.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.size_3))
                .size(dimensionResource(id = R.dimen.size_6)),
            color = colorAttr(R.attr.colorSecondary)
        )
    }
}
