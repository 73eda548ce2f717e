/*
 * Lists user changes to filters; expanding accepts any key, while selecting or clearing requires
 * the matching multi-select or range key type.
 */
package feature.tasklist.filter

import core.vehicles.SelectionKey

sealed interface FilterUpdate {
    data class ToggleExpand(val key: SelectionKey) : FilterUpdate
    data class ToggleSelect(val key: SelectionKey.MultiKey, val option: Option) : FilterUpdate
    data class RangeSelect(val key: SelectionKey.RangeKey, val range: IntRange) : FilterUpdate
    data class ClearRange(val key: SelectionKey.RangeKey) : FilterUpdate
}
