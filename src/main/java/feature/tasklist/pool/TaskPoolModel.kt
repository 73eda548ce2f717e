/*
 * Keeps the task pool screen state: the sorting is restored from the blackboard, and the location
 * name, build series, collapse toggle and selection flag are copied into state as their flows
 * emit. Sorting changes are written back to the blackboard. A vehicle query reacts to the search
 * text and sorting in state. Search, sortBy and fetchVehicles set scrollToTopOnce, so the next
 * result scrolls the list to the top once. fetchVehicles starts the query again, and so does each
 * FMM filter event.
 */
package feature.tasklist.pool

import common.data.PersistentBlackboard
import common.di.Cx
import common.ux.PersistentSettings
import common.vehicle.FindBuildSeries

import core.fleet.AutoOfflineVehicles
import core.fleet.TaskSelectionRepository
import core.network.NetworkResult
import core.vehicles.FmmFilterQuery
import core.vehicles.LocalSearchQuery
import core.vehicles.Sorting
import core.vehicles.hasSelection

import feature.base.UiEvent
import feature.tasklist.R
import feature.tasklist.TaskListEffect

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import lib.util.BaseViewModel
import lib.util.Clock
import lib.util.DirectDispatch
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.ui.Message

class TaskPoolModel @Inject constructor(
    private val blackboard: PersistentBlackboard,
    private val buildSeries: FindBuildSeries,
    private val selection: TaskSelectionRepository,
    private val vehicles: AutoOfflineVehicles,
    private val settings: PersistentSettings,
    private val clock: Clock,
    private val dispatch: DirectDispatch,
) : BaseViewModel<TaskPoolState>(
    TaskPoolState(),
), Effects by Effects(), ScreenEffects<TaskListEffect> {

    init {
        // Runs before the sorting and refresh collectors below are started, so the first sorting
        // they see is the restored one.
        update { it.copy(sorting = getInitialSorting()) }

        launch {
            blackboard.flow(PersistentBlackboard.Key.LocationName).collect { locationName ->
                update { it.copy(locationName = locationName) }
            }
        }

        launch {
            buildSeries.flow().collect {
                update { state -> state.copy(buildSeries = it) }
            }
        }

        launch {
            settings.flow(PersistentSettings.Toggle.CollapsePoolVehicles)
                .collect { update { state -> state.copy(expandable = it) } }
        }

        updateHasSelection()
        persistSelectedSorting()
        refresh()

        // Reload the pool whenever the FMM filter changes elsewhere in the app
        launch {
            callbackFlow {
                // Turns the dispatch callback into a flow; awaitClose dismisses the subscription
                // when the collecting coroutine is cancelled.
                val subscription = dispatch.subscribe(UiEvent.FmmFilterChanged::class.java) { trySend(it) }
                awaitClose { subscription.dismiss() }
            }
                .flowOn(Cx.main)
                .collect {
                    // Each event sets isLoading and scrollToTopOnce and relaunches refresh, which
                    // reads the FMM query again.
                    fetchVehicles()
                }
        }
    }

    private fun getInitialSorting(): Sorting {
        val saved = blackboard[PersistentBlackboard.Key.TaskPoolSorting]
        // Priority is used when no name was saved, and hasSorting treats Priority as unsorted.
        return saved?.let { Sorting.of(it) } ?: Sorting.Priority
    }

    val hasSelection: Boolean
        get() = data.value.hasSelection

    val sorting: Sorting
        get() = data.value.sorting

    val hasSorting: Boolean
        get() = data.value.sorting != Sorting.Priority

    val query: String?
        get() = data.value.query

    /**
     * distinctUntilChanged skips repeated equal selections, so the list scrolls to the top only
     * when the selection really changes.
     */
    private fun updateHasSelection(): Job = launch {
        selection.selectionFlow()
            .distinctUntilChanged()
            .collect { selected ->
                emitScreenEffect(TaskListEffect.ScrollToTop)
                update { it.copy(hasSelection = selected.hasSelection()) }
            }
    }

    private fun persistSelectedSorting() {
        launch {
            data.map { it.sorting }
                .distinctUntilChanged()
                .collect {
                    // Stores the enum name, which getInitialSorting turns back into a Sorting
                    // through Sorting.of.
                    blackboard[PersistentBlackboard.Key.TaskPoolSorting] = it.name
                }
        }
    }

    private fun refresh() {
        autoCancel(launch {
            // Search text and sorting are passed as flows, so typing or re-sorting filters again
            // without a relaunch. distinctUntilChanged ignores state updates that touch neither.
            val filter = data.map { LocalSearchQuery(it.query) }.distinctUntilChanged()
            val sorting = data.map { it.sorting }.distinctUntilChanged()
            // The FMM query is read only once per launch, so a changed filter applies only after
            // refresh runs again.
            val fmmQuery = FmmFilterQuery(selection.loadSelectionFmmQuery())
            vehicles.autoFiltered(fmmQuery, filter, sorting).collect { result ->
                handleError(result.onData { (fmmAvailable, list) ->
                    update { it.copy(fmmAvailable = fmmAvailable, vehicles = list) }
                })
                update {
                    // The flag is cleared in the same update, so one search, sort or fetch gives
                    // at most one scroll. isLoading is cleared after every emission, errors
                    // included.
                    if (it.scrollToTopOnce) {
                        emitScreenEffect(TaskListEffect.ScrollToTop)
                    }
                    it.copy(isLoading = false, refresh = clock.instant(), scrollToTopOnce = false)
                }
            }
        }, "refresh")
    }

    fun onToggleExpanded(vin: String) {
        update {
            // Flips one VIN in the expanded set. With {A}, toggling A gives {} and toggling B
            // gives {A, B}.
            it.copy(expanded = if (it.expanded.contains(vin)) {
                it.expanded - vin
            } else {
                it.expanded + vin
            })
        }
    }

    fun search(query: String) {
        update { it.copy(query = query, scrollToTopOnce = true) }
    }

    fun sortBy(sorting: Sorting) {
        update { it.copy(sorting = sorting, scrollToTopOnce = true) }
    }

    fun fetchVehicles() {
        update { it.copy(isLoading = true, scrollToTopOnce = true) }
        refresh()
    }

    /**
     * A missing FMM account shows a resource message, and other errors show their own text. The
     * result then goes to onErrorLog, and refresh ignores the returned value.
     */
    private fun handleError(result: NetworkResult<*>): NetworkResult<*> =
        result
            .onFmmAccountMissing {
                emitScreenEffect(TaskListEffect.ShowError(Message.res(R.string.fmm_account_missing)))
            }
            .onOtherError { emitScreenEffect(TaskListEffect.ShowError(Message.text(it))) }
            .onErrorLog()
}
