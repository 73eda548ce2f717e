package feature.tasklist.filter

import com.prironia.android.configuration.BuildSeries
import core.vehicles.Selection
import core.vehicles.SelectionKey
import core.vehicles.TaskCategoryData
import core.vehicles.TaskTypeData
import core.vehicles.displayName

/**
 * Holds the loading flag, the initial and current selections and the data lists from which
 * filters() builds the visible filter sections.
 */
data class SelectionState(
    val loading: Boolean = true,
    val cowMode: Boolean = false,
    val initialSelection: List<Selection>? = null,
    val selection: List<Selection>? = null,
    val taskCategories: List<TaskCategoryData>? = null,
    val taskTypes: List<TaskTypeData> = emptyList(),
    val buildSeries: List<BuildSeries>? = null,
    val expanded: Set<SelectionKey> = emptySet(),
    val shouldRefresh: Boolean = false,
    val devicesFilterOptions: List<Option> = emptyList()
) {
    /**
     * Null and empty selections compare equal, because normalized() turns null into an empty list,
     * and reordered values such as [b, a] against [a, b] do not count as a change.
     */
    val hasChanges: Boolean
        get() = initialSelection.normalized() != selection.normalized()

    /**
     * Sections keep this fixed order, and listOfNotNull drops any whose takeIf fails: task types
     * when there are no options or in cowMode, last usage and pool status in cowMode, and
     * additional equipment when it has no options.
     */
    fun filters(): List<Filter> =
        listOfNotNull(
            opState(),
            taskTypes().takeIf { it.options.isNotEmpty() && !cowMode },
            fuelLevel(),
            lastUsageBefore().takeIf { !cowMode },
            poolStatus().takeIf { !cowMode },
            vehicleStatus(),
            vehicleAdditionalEquipments()
                .takeIf { it.options.isNotEmpty() },
            chargingCablePlugged(),
            carvalooInstallation(),
            buildSeries(
                buildSeries
                    ?.sortedBy { it.displayName }
                    ?.distinctBy { it.displayName }
                    .orEmpty()
            )
        )

    /**
     * Passes task types sorted by display name, and categories (empty when null), to the taskTypes
     * builder.
     */
    private fun SelectionState.taskTypes() = taskTypes(
        taskTypes = taskTypes.sortedBy { it.displayName },
        taskCategories = taskCategories.orEmpty()
    )
}

// Order-insensitive form of a selection list, so that equal selections compare equal.
internal fun List<Selection>?.normalized() =
    orEmpty()
        .map {
            // MultiSelect values are sorted, RangeSelect stays unchanged, and the whole list is
            // then sorted by the key's string form.
            when (it) {
                is Selection.MultiSelect -> it.copy(selected = it.selected.sorted())
                is Selection.RangeSelect -> it
            }
        }.sortedBy { it.key.toString() }
