/*
 * Keeps the state of the list of the user's own vehicles: build series from FindBuildSeries are
 * copied into state as they arrive, and vehicles are streamed from the repository in the current
 * sorting. A change of sorting writes to state and restarts fetchVehicles. Each emission stores
 * the vehicles, raises error effects, clears loading and may scroll to the top once.
 */
package feature.tasklist.mytasks

import common.vehicle.FindBuildSeries
import core.network.NetworkResult
import core.vehicles.Sorting
import core.vehicles.Vehicles
import feature.tasklist.R
import feature.tasklist.TaskListEffect
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import lib.util.BaseViewModel
import lib.util.Clock
import lib.util.Effects
import lib.util.ScreenEffects
import lib.util.ui.Message

class MyTasksModel @Inject constructor(
    private val buildSeries: FindBuildSeries,
    private val repository: Vehicles,
    private val clock: Clock,
) : BaseViewModel<MyTasksState>(MyTasksState()),
    Effects by Effects(),
    ScreenEffects<TaskListEffect> {

    init {
        launch {
            buildSeries.flow().collect {
                update { state -> state.copy(buildSeries = it) }
            }
        }
    }


    val sorting get() = data.value.sorting
    /**
     * Priority counts as no sorting; any other value is true.
     */
    val hasSorting get() = data.value.sorting != Sorting.Priority

    fun sortBy(sorting: Sorting) {
        // Choosing the current sorting again does nothing: no refetch, no scroll.
        if (data.value.sorting == sorting) return
        update {
            it.copy(sorting = sorting, scrollToTopOnce = true)
        }
        fetchVehicles()
    }

    fun fetchVehicles() {
        autoCancel(launch {
            update { it.copy(isLoading = true, scrollToTopOnce = true) }
            // The sorting flow comes from state, and distinctUntilChanged keeps other state
            // updates, such as isLoading, from reaching watchMine.
            val sorting = data.map { it.sorting }.distinctUntilChanged()
            repository.watchMine(sorting).collect {
                handleError(it.onData {
                    update { state -> state.copy(vehicles = it) }
                })
                update {
                    // The effect fires once, because the same update sets scrollToTopOnce back to
                    // false.
                    if (it.scrollToTopOnce) emitScreenEffect(TaskListEffect.ScrollToTop)
                    it.copy(isLoading = false, refresh = clock.instant(), scrollToTopOnce = false)
                }
            }
        }, "fetchVehicles")
    }

    /**
     * A missing account shows a resource message, and other errors show their own text, before the
     * result goes to onErrorLog.
     */
    internal fun handleError(result: NetworkResult<*>) =
        result.onFmmAccountMissing { emitScreenEffect(TaskListEffect.ShowError(Message.res(R.string.fmm_account_missing))) }
            .onOtherError { emitScreenEffect(TaskListEffect.ShowError(Message.text(it))) }
            .onErrorLog()
}
