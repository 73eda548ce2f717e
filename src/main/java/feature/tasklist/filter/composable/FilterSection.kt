/*
 * Draws one collapsible filter as a header row and, when expanded, the filter's controls beneath
 * it. The composable keeps no state of its own: the caller supplies `expandedState`, and taps only
 * send `FilterUpdate.ToggleExpand(filter.key)` through `onUpdate`. The caller must handle that
 * update and pass back the flipped flag, or the section never opens or closes.
 */
package feature.tasklist.filter.composable

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import core.vehicles.Selection

import feature.tasklist.R
import feature.tasklist.filter.Filter
import feature.tasklist.filter.FilterUpdate

@Composable
fun FilterSection(
    filter: Filter,
    selection: Selection?,
    expandedState: Boolean,
    onUpdate: (FilterUpdate) -> Unit
) =
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickable { onUpdate(FilterUpdate.ToggleExpand(filter.key)) },
        verticalAlignment = Alignment.Top
    ) {
        // Tapping the icon sends the same toggle event as tapping anywhere else in the row.
        IconButton(onClick = { onUpdate(FilterUpdate.ToggleExpand(filter.key)) }) {
            Icon(
                imageVector = if (expandedState) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(R.dimen.size_3)),
                tint = MaterialTheme.colors.primary
            )
        }
        Column(modifier = Modifier.padding(top = dimensionResource(R.dimen.size_1p5))) {
            // The label comes from a string resource and is uppercased; the font size reuses the
            // `size_2` dimension's number as sp, so a 16dp resource gives 16sp text.
            Text(
                stringResource(filter.label).uppercase(),
                color = MaterialTheme.colors.onBackground,
                fontSize = dimensionResource(R.dimen.size_2).value.sp,
                fontWeight = FontWeight.Bold,
            )
            // The body is composed only while expanded, and `animateContentSize` on the row
            // animates the height change in both directions.
            if (expandedState) {
                // Only `MultiSelect` and `Range` have bodies; any other variant shows just its
                // header. A null `selection` is passed through unchanged.
                when (filter) {
                    is Filter.MultiSelect -> MultiSelectFilter(selection, filter.options, onUpdate, filter)
                    is Filter.Range -> RangeFilter(selection, filter, onUpdate)
                    else -> {}
                }
            }
        }
    }
