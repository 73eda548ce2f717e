/*
 * Renders one multi-select filter section and reports every chip toggle upstream as a
 * FilterUpdate.ToggleSelect for the filter's key. The TaskType and BuildSeries keys get a launcher
 * that opens a full-height dialog, with the chosen options previewed inline below it. Every other
 * key renders inline, gets a search field when it has more than ten options, and groups its chips
 * into collapsible categories. Selection is not held here: chips read the passed Selection and
 * changes go only through onUpdate, so a chip changes state only after the caller supplies a new
 * Selection.
 */
package feature.tasklist.filter.composable

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import core.vehicles.Selection
import core.vehicles.SelectionKey
import core.vehicles.TaskCategoryData
import feature.tasklist.filter.Filter
import feature.tasklist.filter.FilterUpdate
import feature.tasklist.filter.Option
import feature.tasklist.R

@Composable
fun MultiSelectFilter(
    selection: Selection?,
    filterOptions: List<Option>,
    onUpdate: (FilterUpdate) -> Unit,
    filter: Filter.MultiSelect
) {
    // Remembered without a key, so the typed query persists across recompositions, including when
    // filter.key changes; SearchView and MultiSelectOptionsContent share this one state.
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    // Keyed on filter.key, so moving to a different filter resets the dialog to closed.
    var showSearchDialog by remember(filter.key) { mutableStateOf(false) }

    // A null Selection or a different subtype yields an empty list, so no chip shows as selected.
    val selected = (selection as? Selection.MultiSelect)?.selected ?: listOf()

    // Only these two keys take the dialog path; all other keys stay inline however many options
    // they have.
    val useSearchDialog = filter.key == SelectionKey.MultiKey.TaskType ||
        filter.key == SelectionKey.MultiKey.BuildSeries

    // Show search input when there are many options for inline display
    if (filterOptions.size > 10 && !useSearchDialog) {
        // SearchView writes to the same textState that MultiSelectOptionsContent reads, so typing
        // narrows the inline chips. With 11 options the field appears; with exactly 10 it does
        // not.
        SearchView(textState)
    }

    if (useSearchDialog) {
        SearchFilterLauncher(
            selectedCount = selected.size,
            onClick = { showSearchDialog = true }
        )
        // Lets the user unselect chosen options without reopening the dialog.
        SelectedOptionsPreview(
            filterOptions = filterOptions,
            selected = selected,
            onSelectedChanged = { option ->
                onUpdate(FilterUpdate.ToggleSelect(filter.key, option))
            }
        )

        if (showSearchDialog) {
            // The dialog stays composed while the flag is true; its onDismiss sets the flag back
            // to false.
            SearchFilterDialog(
                filter = filter,
                filterOptions = filterOptions,
                selected = selected,
                onSelectedChanged = { option ->
                    onUpdate(FilterUpdate.ToggleSelect(filter.key, option))
                },
                onDismiss = { showSearchDialog = false }
            )
        }
    } else {
        MultiSelectOptionsContent(
            filterOptions = filterOptions,
            state = textState,
            selected = selected,
            onSelectedChanged = { option ->
                onUpdate(FilterUpdate.ToggleSelect(filter.key, option))
            }
        )
    }
}

/**
 * Clickable card that opens the search dialog and shows how many values are selected.
 */
@Composable
private fun SearchFilterLauncher(
    selectedCount: Int,
    onClick: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.size_1),
                end = dimensionResource(id = R.dimen.size_1)
            )
            .clickable(onClick = onClick),
        shape = MaterialTheme.shapes.small,
        color = MaterialTheme.colors.surface,
        elevation = dimensionResource(id = R.dimen.size_0p5)
    ) {
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen.size_1p5)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.size_1))
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                tint = MaterialTheme.colors.primary
            )

            Text(
                text = if (selectedCount > 0) {
                    // With 3 selected the label is the search string followed by " (3)"; with 0
                    // only the search string is shown.
                    stringResource(R.string.mhSearch) + " (" + selectedCount + ")"
                } else {
                    stringResource(R.string.mhSearch)
                },
                color = MaterialTheme.colors.onSurface,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

@Composable
private fun SearchFilterDialog(
    filter: Filter.MultiSelect,
    filterOptions: List<Option>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit,
    onDismiss: () -> Unit
) {
    // The dialog is composed only while showSearchDialog is true, so this state is forgotten on
    // close and every opening starts with an empty query.
    val textState = remember(filter.key) { mutableStateOf(TextFieldValue("")) }

    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.background,
            elevation = dimensionResource(id = R.dimen.size_1)
        ) {
            SearchFilterDialogContent(
                textState = textState,
                filter = filter,
                onDismiss = onDismiss,
                filterOptions = filterOptions,
                selected = selected,
                onSelectedChanged = onSelectedChanged
            )
        }
    }
}

@Composable
private fun SelectedOptionsPreview(
    filterOptions: List<Option>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit
) {
    // Returning early emits nothing, so no preview space appears when there is no selection.
    if (selected.isEmpty()) return

    val selectedOptions = filterOptions.filter { option -> option.value in selected }
    // Covers selected values that no current option carries: selected ["a"] with no option whose
    // value is "a" renders nothing. Chips follow filterOptions order, not the order of selection.
    if (selectedOptions.isEmpty()) return

    MultiSelectOptions(
        options = selectedOptions,
        selected = selected,
        onSelectedChanged = onSelectedChanged
    )
}

/**
 * Shows a flat list of matching chips while a query matches, and otherwise the full list, either
 * flat or grouped by category.
 */
@Composable
internal fun MultiSelectOptionsContent(
    filterOptions: List<Option>,
    state: MutableState<TextFieldValue>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.size_1)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val query = state.value.text
        // Case-insensitive substring match on each label resolved through the context. An empty
        // query matches every option.
        val filteredOptions = filterOptions.filter {
            it.label.asString(context).lowercase().contains(query.lowercase())
        }

        // A non-blank query with no matches falls through to the full view: typing "xyz" with no
        // matching label shows every category instead of an empty area.
        if (query.isNotBlank() && filteredOptions.isNotEmpty()) {
            FlowRow(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.size_0p5)),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.size_0p5))
            ) {
                filteredOptions.forEach {
                    IsaFilterChip(
                        optionSelected = it.value in selected,
                        option = it,
                        context = context,
                        onSelectedChanged = onSelectedChanged
                    )
                }
            }
            // Returning from the Column lambda skips the grouped layout below.
            return@Column
        }

        // Options with a null category are grouped under this synthetic category; its slug is the
        // one the loop below expands at first.
        val topStringResId = TaskCategoryData("most-common", "Most Common")

        val groupedCategories = filterOptions.groupBy {
            it.category ?: topStringResId
        }

        // A single group gets no header, for example when every option lacks a category or all
        // share one category.
        if (groupedCategories.size == 1) {
            MultiSelectOptions(
                options = filterOptions,
                selected = selected,
                onSelectedChanged = onSelectedChanged
            )
        } else {
            // groupBy keeps first-appearance order, so categories appear in the order of their
            // first option.
            groupedCategories.forEach { (category, options) ->
                val expanded = category.slug == "most-common"
                MultiSelectCategory(
                    category = category,
                    initialExpanded = expanded,
                    options = options,
                    selected = selected,
                    onSelectedChanged = onSelectedChanged
                )
            }
        }
    }
}

/**
 * One collapsible section: a header row that toggles expansion, and the category's chips below it
 * while expanded.
 */
@Composable
private fun MultiSelectCategory(
    category: TaskCategoryData,
    initialExpanded: Boolean,
    options: List<Option>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit
) {

    //always expand when a selection is made
    val containsSelection = remember(selected, options) {
        // Recomputed whenever the selection or the option list changes.
        options.any { it.value in selected }
    }

    //always expand top
    var expanded by remember(category.slug) { mutableStateOf(initialExpanded || containsSelection) }

    // Only ever expands. Selecting a chip through the search list and then clearing the query
    // opens its category. Collapsing is left to the user, and the effect does not re-run until one
    // of its keys changes.
    LaunchedEffect(initialExpanded, containsSelection) {
        if (initialExpanded || containsSelection) {
            expanded = true
        }
    }

    Column(
        modifier = Modifier
            .animateContentSize()
            .padding(top = dimensionResource(id = R.dimen.size_1p5)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the whole row and the icon button toggle expansion, so a tap anywhere on the header
        // works.
        Row(modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = !expanded },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {

            IconButton(onClick = { expanded = !expanded }) {
                Icon(
                    imageVector = if (expanded)
                        Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(id = R.dimen.size_3))
                )
            }

            Text(
                text = displayName(category),
                modifier = Modifier.align(Alignment.CenterVertically),
                fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
                fontWeight = FontWeight.Bold
            )
        }

        if (expanded) {
            MultiSelectOptions(
                options = options,
                selected = selected,
                onSelectedChanged = onSelectedChanged
            )
        }
    }
}

@Composable
private fun MultiSelectOptions(
    options: List<Option>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit
) {
    FlowRow(
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.size_0p5)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.size_1))
    ) {
        options.forEach {
            // Reads the composition's context for each chip so that chip labels can be resolved.
            val context = LocalContext.current
            IsaFilterChip(
                optionSelected = it.value in selected,
                option = it,
                context = context,
                onSelectedChanged = onSelectedChanged
            )
        }
    }
}

/**
 * Header text: slug "top" maps to "Most Common" and an empty slug to "Other"; every other slug,
 * including the synthetic one above, uses the category's own displayName.
 */
private fun displayName(category: TaskCategoryData): String {
    return when(category.slug) {
        "top" -> "Most Common"
        "" -> "Other"
        else -> category.displayName
    }
}
