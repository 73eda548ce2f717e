/*
 * Pairs a displayed chip label with the FilterUpdate it represents.
 */
package feature.tasklist.filter.composable

import feature.tasklist.filter.FilterUpdate

internal data class SelectedFilterChip(
    val label: String,
    val update: FilterUpdate,
)
