/*
 * Shows a card of removable chips for the task-list filters that currently narrow the list.
 * SelectedFiltersBar matches each entry of state.selection to its filter by key and turns it into
 * chip models. Selections that pick every option or span a filter's full range get no chip. The
 * chips are then laid out two per column in a horizontally scrolling row. Tapping a chip passes
 * its stored FilterUpdate to onUpdate: a ToggleSelect for that option, or a ClearRange for that
 * key. format and asDurationLabel build the range text.
 */
package feature.tasklist.filter.composable

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import core.vehicles.Selection
import core.vehicles.SelectionKey
import feature.tasklist.R
import feature.tasklist.filter.Filter
import feature.tasklist.filter.FilterUpdate
import feature.tasklist.filter.Option
import feature.tasklist.filter.RangeDisplay
import feature.tasklist.filter.SelectionState
import lib.util.ui.Message

@Composable
fun SelectedFiltersBar(
    state: SelectionState,
    onUpdate: (FilterUpdate) -> Unit,
) {
    val context = LocalContext.current
    // associateBy keeps the last filter when two share a key.
    val filtersByKey = state.filters().associateBy { it.key }
    val selectedFilters = buildList {
        state.selection
            .orEmpty()
            .forEach { selection ->
                when (selection) {
                    is Selection.MultiSelect -> {
                        // A selection whose key has no MultiSelect filter yields no chip.
                        val filter = filtersByKey[selection.key] as? Filter.MultiSelect ?: return@forEach
                        // distinct means a value listed twice still yields one chip.
                        val values = selection.selected.distinct()
                        if (values.isEmpty()) return@forEach

                        val optionsByValue = filter.options.associateBy { it.value }
                        // Choosing every option counts as no restriction and is hidden, except for
                        // PoolStatus, which keeps its chips. With options {A, B} and selected [B,
                        // A], the sets are equal, so no chips are added.
                        val isAllAvailableValuesSelected =
                            selection.key != SelectionKey.MultiKey.PoolStatus &&
                                    values.toSet() == filter.options.map { it.value }.toSet()

                        if (isAllAvailableValuesSelected) return@forEach

                        values.forEach { value ->
                            val option = optionsByValue[value] ?: Option(Message.text(value), value)
                            add(
                                SelectedFilterChip(
                                    label = "${context.getString(filter.label)}: ${option.label.asString(context)}",
                                    update = FilterUpdate.ToggleSelect(selection.key, option),
                                )
                            )
                        }
                    }

                    is Selection.RangeSelect -> {
                        val filter = filtersByKey[selection.key] as? Filter.Range ?: return@forEach
                        // A range equal to the filter's own bounds is the unfiltered default and
                        // gets no chip.
                        if (selection.lower == filter.lower && selection.upper == filter.upper) return@forEach

                        add(
                            SelectedFilterChip(
                                label = "${context.getString(filter.label)}: ${format(
                                    filter.display,
                                    context,
                                    selection.lower,
                                    selection.upper
                                )}",
                                update = FilterUpdate.ClearRange(selection.key),
                            )
                        )
                    }
                }
            }
    }

    // With no chips, nothing is composed at all, so no empty card takes space.
    if (selectedFilters.isEmpty()) return

    // animateContentSize smooths the resize as chips appear or are removed.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.size_2),
                vertical = dimensionResource(R.dimen.size_1),
            )
            .animateContentSize(),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface,
        elevation = dimensionResource(R.dimen.size_0p5),
    ) {
        Column(
            modifier = Modifier.padding(dimensionResource(R.dimen.size_1p5)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.filter_selected_filters),
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle2,
            )
            // The row scrolls sideways when the columns overflow, and keeps at least size_12 of
            // height.
            Row(
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.size_1))
                    .horizontalScroll(rememberScrollState())
                    .heightIn(min = dimensionResource(R.dimen.size_12)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_1)),
                verticalAlignment = Alignment.Top,
            ) {
                // Chips are stacked in pairs; for example, five chips become columns of 2, 2 and
                // 1.
                selectedFilters
                    .chunked(2)
                    .forEach { chips ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_1)),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            chips.forEach { filter ->
                                val option = Option(Message.text(filter.label), filter.label)

                                IsaFilterChip(
                                    optionSelected = true,
                                    option = option,
                                    context = context,
                                    onSelectedChanged = { onUpdate(filter.update) },
                                )
                            }
                        }
                    }
            }
        }
    }
}

private fun format(display: RangeDisplay, context: Context, lower: Int, upper: Int) =
    when (display) {
        // Bounds are in minutes. A lower bound of 120 or less reads as "now". An upper bound of
        // 11520 (8 × 24 × 60) or more reads as "any time". For example, 90..3000 gives "now -
        // 2d2h".
        RangeDisplay.Duration -> "${
            if (lower <= 120) context.getString(R.string.filter_range_now) else lower.asDurationLabel()
        } - ${
            if (upper >= 8 * 24 * 60) context.getString(R.string.filter_range_any_time) else upper.asDurationLabel()
        }"

        RangeDisplay.Percent -> "$lower% - $upper%"
    }

// Formats a number of minutes as e.g. "1d2h30m".
private fun Int.asDurationLabel(): String {
    // Zero or negative minutes read as "0m".
    if (this <= 0) return "0m"
    val d = this / (24 * 60)
    val h = (this % (24 * 60)) / 60
    val m = this % 60
    return buildString {
        if (d > 0) append("${d}d")
        if (h > 0) append("${h}h")
        // Zero parts are left out: 60 gives "1h" and 1440 gives "1d".
        if (m > 0 || isEmpty()) append("${m}m")
    }
}
