/*
 * Holds the editable state of a task-list filter screen and turns user edits into a saved
 * selection. On creation it starts coroutines that collect build series, task categories, task
 * types and equipment devices into the state, plus one that derives the loading flag from the
 * state itself. It then seeds the selection from the repository. Edits arrive through
 * updateFilter, which replaces one selection entry by key and tracks expanded sections and a
 * sticky shouldRefresh flag. applyFilters saves the selection, finishes the screen and publishes
 * change events.
 */
package feature.tasklist.filter

import common.ux.PersistentSettings
import common.vehicle.FindBuildSeries
import core.fleet.TaskSelectionRepository
import core.vehicles.Selection
import core.vehicles.SelectionKey
import feature.base.UiEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import lib.util.BaseViewModel
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.ui.Message

class SelectionModel @Inject constructor(
    private val repository: TaskSelectionRepository,
    private val buildSeries: FindBuildSeries,
    private val dispatch: DirectDispatch,
    private val settings: PersistentSettings
) :
    BaseViewModel<SelectionState>(SelectionState(), name = "SelectionModel"),
    Effects by Effects(),
    ScreenEffects<SelectionEffect> {

    init {
        loadBuildSeries()
        loadTaskCategories()
        loadTaskTypes()
        loadEquipmentDevices()
        updateLoadingState()

        // Only stored entries that have a selection are kept, and every kept key starts expanded.
        update {
            repository.loadSelection().filter { it.hasSelection() }.let { selection ->
                it.copy(
                    initialSelection = selection,
                    selection = selection,
                    expanded = selection.map { it.key }.toSet()
                )
            }
        }
    }

    private fun loadEquipmentDevices() = launch {
        repository.fetchEquipmentDevices().collect { equipmentDevices ->
            update { it.copy(devicesFilterOptions = equipmentDevices.map { Option(Message.text(it), it) }) }
        }
    }

    private fun loadBuildSeries() = launch {
        buildSeries.flow().collect { buildSeries -> update { it.copy(buildSeries = buildSeries) } }
    }

    private fun loadTaskCategories() = launch {
        repository.taskCategoriesFlow()
            .collect { taskCategories -> update { it.copy(taskCategories = taskCategories) } }
    }

    private fun loadTaskTypes() = launch {
        repository.taskTypesFlow()
            .collect { taskTypes -> update { it.copy(taskTypes = taskTypes) } }
    }

    /**
     * Loading stays true while selection, taskTypes or buildSeries is null; categories and devices
     * are not awaited.
     */
    private fun updateLoadingState() = launch {
        data.collect { update { it.copy(loading = (it.selection == null || it.taskTypes == null || it.buildSeries == null)) } }
    }

    fun updateFilter(it: FilterUpdate) {
        when (it) {
            is FilterUpdate.ToggleSelect -> toggleMultiSelect(it.key, it.option)
            is FilterUpdate.ToggleExpand -> toggleExpanded(it.key)
            is FilterUpdate.RangeSelect -> updateRange(it.key, it.range)
            is FilterUpdate.ClearRange -> clearRange(it.key)
        }
    }

    private fun toggleExpanded(key: SelectionKey) {
        // Add or remove the key from the expanded keys
        update { it.copy(expanded = if (it.expanded.contains(key)) it.expanded - key else it.expanded + key) }
    }

    private fun toggleMultiSelect(key: SelectionKey.MultiKey, option: Option) {
        // Falls back to an empty MultiSelect when the key is absent or holds another kind of
        // selection.
        val selection = data.value.selection?.firstOrNull { it.key == key }
            ?.takeIf { it is Selection.MultiSelect }?.let { it as Selection.MultiSelect }
            ?: Selection.MultiSelect(key, listOf())

        // Deselecting the only selected pool status resets all filters
        if (selection.selected.contains(option.value) && key == SelectionKey.MultiKey.PoolStatus && selection.selected.size == 1) {
            // For example, if PoolStatus holds only X, toggling X resets everything rather than
            // leaving PoolStatus empty.
            resetFilters()
            return
        }

        // Remove the option if it is selected, otherwise add it
        val updated = if (selection.selected.contains(option.value)) {
            selection.copy(selected = selection.selected - option.value)
        } else {
            selection.copy(selected = selection.selected.plus(option.value))
        }

        // A null selection stays null, so edits made before loading finishes are dropped. The
        // edited entry is removed and re-appended, so it moves to the end of the list. A section
        // is expanded once it has values but is never collapsed here, and shouldRefresh, once
        // true, stays true.
        update { state ->
            state.copy(
                selection = state.selection?.let { it.filterNot { it.key == updated.key } + updated },
                expanded = if (updated.selected.isNotEmpty()) state.expanded + updated.key else state.expanded,
                shouldRefresh = state.shouldRefresh || option.isFmmOption
            )
        }
    }

    private fun updateRange(key: SelectionKey.RangeKey, range: IntRange) {
        // Bounds are stored inclusive, so 3..10 becomes RangeSelect(key, 3, 10).
        val selection = Selection.RangeSelect(key, range.first, range.last)
        update { state ->
            state.copy(
                selection = state.selection?.let { it.filterNot { it.key == selection.key } + selection },
                expanded = state.expanded + selection.key,
                shouldRefresh = state.shouldRefresh || key == SelectionKey.RangeKey.LastUsageBefore
            )
        }
    }

    /**
     * Clearing still expands the section, and clearing LastUsageBefore flags a refresh just as
     * setting it does.
     */
    private fun clearRange(key: SelectionKey.RangeKey) {
        update { state ->
            state.copy(
                selection = state.selection?.let { it.filterNot { it.key == key } },
                expanded = state.expanded + key,
                shouldRefresh = state.shouldRefresh || key == SelectionKey.RangeKey.LastUsageBefore
            )
        }
    }

    fun applyFilters() {
        // This query must be read before saveSelection so that the comparison below can detect
        // whether saving changed it. With no selection loaded, the method returns without saving
        // or finishing.
        val initialFMMFilter = repository.loadSelectionFmmQuery()
        val selection = data.value.selection ?: return
        repository.saveSelection(selection)

        val updatedFMMFilter = repository.loadSelectionFmmQuery()

        // The screen is finished before the events go out, and FmmFilterChanged is published
        // before FilterSelectionChanged.
        emitScreenEffect(SelectionEffect.Finish)
        if (initialFMMFilter != updatedFMMFilter) {
            dispatch.publish(UiEvent.FmmFilterChanged)
        }
        dispatch.publish(UiEvent.FilterSelectionChanged)
    }

    fun setCowMode(it: Boolean) {
        update { state -> state.copy(cowMode = it) }
    }

    fun resetFilters() {
        update { state ->
            val selection = repository.getDefaultSelection()
            val expandedNames = setOf(SelectionKey.MultiKey.PoolStatus)
            // Stays true if a refresh was already pending, or if any current entry with a value is
            // an FMM query, so resetting away an FMM filter still flags a refresh.
            val fmmUpdated =
                state.shouldRefresh || state.selection?.any { it.hasSelection() && it.isFmmQuery() } == true
            // After a reset, PoolStatus is the only expanded section.
            state.copy(selection = selection, expanded = expandedNames, shouldRefresh = fmmUpdated)
        }
    }
}
