package feature.tasklist.filter

import core.vehicles.Selection

// Order-insensitive form of a selection list, so that equal selections compare equal.
internal fun List<Selection>?.normalized() =
    orEmpty()
        .map {
            // Only multi-select values are sorted; range selections are kept unchanged.
            when (it) {
                is Selection.MultiSelect -> it.copy(selected = it.selected.sorted())
                is Selection.RangeSelect -> it
            }
        }.sortedBy { it.key.toString() }
