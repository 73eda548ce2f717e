/*
 * Builds the filter definitions offered when selecting tasks. Most are multi-select filters whose
 * options are either fixed lists or derived from passed data (operation states, task types, build
 * series, or equipment devices held in a SelectionState); two are numeric range filters. Each
 * builder returns a new MultiSelect or Range that ties a SelectionKey to a string resource label.
 * Task types are split into a most-common group listed first, followed by groups keyed on the
 * category whose slug matches, and unmatched types fall under OTHERS. Option values are plain
 * strings such as lowercase enum names or literal flags.
 */
package feature.tasklist.filter

import com.prironia.android.configuration.BuildSeries

import common.cow.misc.IsaOperationState

import core.vehicles.SelectionKey
import core.vehicles.TaskCategoryData
import core.vehicles.TaskTypeData
import core.vehicles.displayName

import feature.base.drawable
import feature.base.label
import feature.tasklist.R
import feature.tasklist.filter.Filter.MultiSelect
import feature.tasklist.filter.Filter.Range

import lib.util.ui.Message

/**
 * Pseudo-category attached to every task type flagged mostCommon, so those options group together
 * ahead of the rest.
 */
internal val MOST_COMMON =
    TaskCategoryData(slug = "most-common", displayName = "Most Common")

/**
 * Fallback category for task types whose category matches no supplied category slug.
 */
internal val OTHERS =
    TaskCategoryData(slug = "others", displayName = "Others")

/**
 * One option per IsaOperationState except YELLOW, in enum declaration order, with the lowercase
 * enum name as its value.
 */
internal fun opState() = MultiSelect(
    key = SelectionKey.MultiKey.OperationStatus,
    label = R.string.task_filters_opstates,
    options = IsaOperationState.values().filter {
        it != IsaOperationState.YELLOW
    }.map {
        Option(
            label = Message.res(it.label),
            value = it.name.lowercase(),
            drawable = it.drawable,
        )
    }
)

internal fun taskTypes(
    taskTypes: List<TaskTypeData>,
    taskCategories: List<TaskCategoryData>,
): MultiSelect {
    // Most-common types are taken out first, so they are not also listed under their own category.
    val mostCommon = taskTypes
        .filter { it.mostCommon }

    // groupBy orders categories by the first task type that falls into each, not by the order of
    // taskCategories.
    val categorized = taskTypes
        .filter { !it.mostCommon }
        .groupBy { it.categorize(taskCategories) }

    val mcOptions = mostCommon
        .map { it.toOption(MOST_COMMON) }

    // flatten keeps each category's options together; types A (category x), B (unmatched) and C
    // (category x) come out as A, C, B.
    val catOptions = categorized
        .map { (category, taskTypes) -> taskTypes.map { it.toOption(category) } }
        .flatten()

    // Most-common options always come before categorized ones.
    return MultiSelect(
        key = SelectionKey.MultiKey.TaskType,
        label = R.string.task_filters_task_type,
        options = mcOptions + catOptions,
    )
}

/**
 * Resolves the task type's category slug through the get operator below, and falls back to OTHERS
 * when no slug matches.
 */
private fun TaskTypeData.categorize(categories: List<TaskCategoryData>): TaskCategoryData =
    categories[category] ?: OTHERS

// First category with the given slug, or null if none matches
private operator fun List<TaskCategoryData>.get(slug: String?): TaskCategoryData? =
    firstOrNull { it.slug == slug }

/**
 * The id is used as the label when displayName is null, and the value is always the id.
 */
private fun TaskTypeData.toOption(category: TaskCategoryData) = Option(
    label = Message.text(displayName ?: id),
    value = id,
    category = category
)

/**
 * Each build series is grouped under a category built from its brand name, which serves as both
 * slug and display name.
 */
internal fun buildSeries(
    buildSeries: List<BuildSeries>
) = MultiSelect(
    key = SelectionKey.MultiKey.BuildSeries,
    label = R.string.task_filters_build_series,
    options = buildSeries.map {
        Option(
            label = Message.text(it.displayName),
            value = it.buildSeriesId,
            drawableUrl = it.brandIconUrl,
            category = TaskCategoryData(
                slug = it.brandName,
                displayName = it.brandName,
            )
        )
    }
)


/**
 * Fixed pool-status options; only "default" leaves isFmmOption at its default, and the other three
 * set it false.
 */
internal fun poolStatus() = MultiSelect(
    key = SelectionKey.MultiKey.PoolStatus,
    label = R.string.filter_header_pool_status,
    options = listOf(
        Option(
            label = Message.res(R.string.filter_cb_can_be_worked_on),
            value = "default",
        ),
        Option(
            label = Message.res(R.string.filter_cb_assigned),
            value = "assigned",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_not_assignable),
            value = "not assignable",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_not_fmm),
            value = "not fmm",
            isFmmOption = false,
        ),
    )
)

/**
 * Values come in opposite pairs; only "connected" and "disconnected" leave isFmmOption at its
 * default, and every other option sets it false.
 */
internal fun vehicleStatus() = MultiSelect(
    key = SelectionKey.MultiKey.VehicleStatus,
    label = R.string.filter_header_vehicle_status,
    options = listOf(
        Option(
            label = Message.res(R.string.filter_cb_active),
            value = "active",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_inactive),
            value = "inactive",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.task_filters_connected),
            value = "connected",
        ),
        Option(
            label = Message.res(R.string.task_filters_disconnected),
            value = "disconnected",
        ),
        Option(
            label = Message.res(R.string.filter_cb_infleeting_mode),
            value = "infleeting",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_infleeting_mode_not),
            value = "not infleeting",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_installation_mode),
            value = "installation",
            isFmmOption = false,
        ),
        Option(
            label = Message.res(R.string.filter_cb_installation_mode_not),
            value = "not installation",
            isFmmOption = false,
        ),
    )
)

/**
 * Option values are the strings "true" and "false", not booleans.
 */
internal fun chargingCablePlugged() = MultiSelect(
    key = SelectionKey.MultiKey.ChargingCablePlugged,
    label = R.string.filter_header_charging_cable_plugged,
    options = listOf(
        Option(
            label = Message.res(R.string.filter_cable_plugged),
            value = "true",
        ),
        Option(
            label = Message.res(R.string.filter_cable_not_plugged),
            value = "false",
        )
    )
)

/**
 * Options come from the receiver's devicesFilterOptions rather than a fixed list, so this filter
 * needs a SelectionState.
 */
internal fun SelectionState.vehicleAdditionalEquipments() = MultiSelect(
    key = SelectionKey.MultiKey.EquipmentDevices,
    label = R.string.filter_header_equipment_devices,
    options = devicesFilterOptions
)

/**
 * Labels are literal text built with Message.text rather than string resources.
 */
internal fun carvalooInstallation() = MultiSelect(
    key = SelectionKey.MultiKey.CarvalooInstallation,
    label = R.string.filter_header_carvaloo_installation,
    options = listOf(
        Option(
            label = Message.text("Yes"),
            value = "true",
        ),
        Option(
            label = Message.text("No"),
            value = "false",
        ),
    )
)

/**
 * Bounds run from 0 to 100, with step and display left at their defaults.
 */
internal fun fuelLevel() = Range(
    key = SelectionKey.RangeKey.FuelLevel,
    label = R.string.task_filters_fuel_level,
    lower = 0, upper = 100,
)

/**
 * Bounds run from 120 to 11520 in steps of 60, which gives (11520 - 120) / 60 = 190 steps and 191
 * selectable values, shown with RangeDisplay.Duration.
 */
internal fun lastUsageBefore() = Range(
    key = SelectionKey.RangeKey.LastUsageBefore,
    label = R.string.task_filters_last_usage_before,
    lower = 120, upper = 11520, step = 60,
    display = RangeDisplay.Duration,
)
