/*
 * Serves task categories, task types, equipment devices and a persisted filter selection to the
 * fleet screens. Categories and types are fetched through FleetRepository and wrapped in a
 * networkFlow keyed by name. Their public flows drop invalid entries and emit no empty lists. The
 * selection is stored in private SharedPreferences as two JSON arrays, multiselect and
 * rangeselect, and one save writes both. selectionFlow, loadSelection and the FMM query string all
 * read back from that storage.
 */
package core.fleet

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melbebex.android.graphql.TaskCategoriesQuery
import com.melbebex.android.graphql.fragment.TaskType

import common.network.CxRepositoryFactory
import common.storage.GsonPreferences

import core.fleet.data.FleetRepository
import core.network.NetworkResult
import core.vehicles.Selection
import core.vehicles.SelectionKey
import core.vehicles.TaskCategoryData
import core.vehicles.TaskTypeData

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.tryMap

@Singleton
class TaskSelectionRepository @Inject constructor(
    private val repositoryFactory: CxRepositoryFactory,
    private val fleetRepository: FleetRepository,
    private val context: Context,
    private val gson: Gson,
    private val clock: Clock
) : AutoCancelCx by AutoCancelCx("TaskSelectionRepository") {

    /**
     * Pool status values used as the multiselect selection when nothing has been stored under the
     * multiselect key.
     */
    private val initialPoolStatusFilters = listOf("default", "assigned", "not assignable", "not fmm")

    /**
     * Built on first access only. An empty response becomes null before each entry is converted
     * with tryMap.
     */
    private val taskCategories by lazy {
        val type = TypeToken.getParameterized(List::class.java, TaskCategoryData::class.java).type
        repositoryFactory.networkFlow<List<TaskCategoryData>>("TaskTypeCategories", type) {
            flow {
                // An empty response is treated as no data
                emit(
                    fleetRepository.fetchTaskCategories()
                        .mapData { it.ifEmpty { null } }
                        .mapData { it.tryMap(TaskCategoriesQuery.TaskTypeCategory::toDomain) }
                )
            }
        }.autoInitOnFlow(scope)
    }

    private val taskTypes by lazy {
        val type = TypeToken.getParameterized(List::class.java, TaskTypeData::class.java).type
        repositoryFactory.networkFlow<List<TaskTypeData>>("TaskTypes", type) {
            flow {
                // An empty response is treated as no data
                emit(
                    fleetRepository.fetchTaskTypes()
                        .mapData { it.ifEmpty { null } }
                        .mapData { it.tryMap(TaskType::toDomain) }
                )
            }
        }.autoInitOnFlow(scope)
    }

    private val preferences by lazy { GsonPreferences(context.getSharedPreferences(TaskSelectionRepository::class.simpleName, Context.MODE_PRIVATE), gson) }

    /**
     * Makes a fresh fetch for each collector. An error emits an empty list, so collectors cannot
     * tell a failure from a fleet with no devices.
     */
    fun fetchEquipmentDevices(): Flow<List<String>> = flow {
        val result = fleetRepository.fetchEquipmentDevices()
        when (result) {
            is NetworkResult.Success -> emit(result.data)
            is NetworkResult.Error -> emit(emptyList())
        }
    }

    /**
     * Drops categories that lack a slug or display name. A list left empty is not emitted, so
     * collectors keep the last non-empty value.
     */
    fun taskCategoriesFlow(): Flow<List<TaskCategoryData>> = taskCategories.flow()
        .map { data -> data.mapNotNull { it as? TaskCategoryData }.filter { it.slug != null && it.displayName != null } }
        .filter { it.isNotEmpty() }

    /**
     * Same rule as categoriesFlow, but an entry needs both an id and a category to be kept.
     */
    fun taskTypesFlow(): Flow<List<TaskTypeData>> = taskTypes.flow()
        .map { data -> data.mapNotNull { it as? TaskTypeData }.filter { it.id != null && it.category != null } }
        .filter { it.isNotEmpty() }

    fun selectionFlow(): Flow<List<Selection>> {
        val multi = preferences.flow<String>("multiselect")
        val range = preferences.flow<String>("rangeselect")
        // Starts with the stored selection; either key changing reloads both keys, and because one
        // save writes both keys, distinctUntilChanged drops the repeated identical result.
        return merge(multi, range).onStart { emit(null) }.map {
            loadSelection()
        }.distinctUntilChanged()
    }

    /**
     * Overwrites both keys on every call. Multiselect entries with nothing selected are dropped on
     * write, while range entries are stored as given and filtered only when read back.
     */
    fun saveSelection(selections: List<Selection>) {
        val multi = selections.filterIsInstance<Selection.MultiSelect>()
            .filter { it.selected.isNotEmpty() }
        preferences.setObject("multiselect", multi)
        val range = selections.filterIsInstance<Selection.RangeSelect>()
        preferences.setObject("rangeselect", range)
    }

    /**
     * The default pool status applies only when the key is absent. Saving a list with no
     * multiselect stores an empty array, so loading returns no multiselect at all rather than the
     * default. Entries with a null key are removed last.
     */
    fun loadSelection(): List<Selection> {
        val multi = preferences.getObject("multiselect", Array<Selection.MultiSelect>::class.java)?.toList()
            ?.filter { it.hasSelection() }
            ?: listOf(Selection.MultiSelect(SelectionKey.MultiKey.PoolStatus, initialPoolStatusFilters))
        val range = preferences.getObject("rangeselect", Array<Selection.RangeSelect>::class.java)?.toList()
            ?.filter { it.hasSelection() }
            ?: emptyList()
        return (multi + range).filter { it.key != null }
    }

    fun getDefaultSelection(): List<Selection> {
        return listOf(Selection.MultiSelect(SelectionKey.MultiKey.PoolStatus, initialPoolStatusFilters))
    }

    fun loadSelectionFmmQuery(): String {
        return loadSelection().toQueryString()
    }

    /**
     * The instant is read once, so every time-relative part shares it. For example, two qualifying
     * selections give "?a&b". Because joinToString always adds the prefix, no qualifying
     * selections give "?".
     */
    private fun List<Selection>.toQueryString(): String {
        val now = clock.instant()
        return this
            .filter { it.hasSelection() }
            .filter(Selection::isFmmQuery)
            .joinToString("&", "?") { it.toQuery(now) }
    }
}
