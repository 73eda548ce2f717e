/*
 * Defines two kinds of filter, an option list or an integer range, each keyed by a selection key.
 */
package feature.tasklist.filter

import core.vehicles.SelectionKey

sealed interface Filter {
    val key: SelectionKey
    val label: Int

    data class MultiSelect(
        override val key: SelectionKey.MultiKey,
        override val label: Int,
        val options: List<Option>,
    ) : Filter

    /**
     * Uses RangeKey, the key type that RangeSelect and ClearRange updates require.
     */
    data class Range(
        override val key: SelectionKey.RangeKey,
        override val label: Int,
        val lower: Int,
        val upper: Int,
        val step: Int = 1,
        val display: RangeDisplay = RangeDisplay.Percent,
    ) : Filter
}
