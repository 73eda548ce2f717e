package feature.tasklist.filter.composable

import feature.tasklist.filter.FilterUpdate

/**
 * Pairs a display label with the FilterUpdate it applies.
 */
private data class SelectedFilterChip(
    val label: String,
    val update: FilterUpdate,
)
