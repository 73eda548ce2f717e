/*
 * Renders a loaded damage state as one lazy column, where each category contributes a title row
 * followed by one card per issue. The two callbacks are handed unchanged to each card.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation.composable.damagelist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import com.prironia.android.serviceapp.feature.fleet.damage.data.DamageDto
import com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageIssuesState
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R

/**
 * The open damages of a vehicle, under the title of their category, one card each.
 */
@Composable
fun DamageListScreen(
    state: DamageIssuesState.Success,
    onItemClicked: (DamageDto) -> Unit,
    onClose: (DamageDto) -> Unit
) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Categories keep their list order, and a category with no issues still shows its title.
        state.list.forEach { category ->
            item {
                Text(
                    text = category.translation,
                    modifier = Modifier.padding(dimensionResource(id = R.dimen.size_2)),
                    color = colorAttr(id = R.attr.colorSecondary),
                    fontSize = dimensionResource(id = R.dimen.size_2p5).value.sp,
                    fontFamily = Fonts.robotoBold
                )
            }
            // Issues keep the order of category.issues within their category.
            items(category.issues) { issue ->
                DamageIssueCard(issue, onItemClicked, onClose)
            }
        }
    }
}
