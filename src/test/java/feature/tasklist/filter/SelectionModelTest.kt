/*
 * Tests `SelectionModel` built on `LocalTaskLists`' selection repository, its empty build series
 * and its dispatch, plus a settings stub. Filters change through `updateFilter` with
 * `ToggleSelect`. `applyFilters` saves the selection, publishes UI events on the dispatch, and
 * sends `Finish` on the model's "screen" channel. Both `Cx` dispatchers are unconfined, so model
 * updates land before each assertion.
 */
package feature.tasklist.filter

import android.app.Application
import common.di.Cx
import common.ux.PersistentSettings
import core.vehicles.Selection
import core.vehicles.SelectionKey
import feature.base.UiEvent
import feature.tasklist.LocalTaskLists
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import lib.util.ui.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The filter of the task pool and the map, and its rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionModelTest {

    /**
     * Every toggle reads false and nothing is stored under any key; the keyed `flow` emits nothing
     * and completes.
     */
    private val settings = object : PersistentSettings {
        override fun flow(toggle: PersistentSettings.Toggle): Flow<Boolean> = flowOf(false)
        override fun get(toggle: PersistentSettings.Toggle) = false
        override fun set(toggle: PersistentSettings.Toggle, value: Boolean) = Unit
        override fun get(key: String): Any? = null
        override fun flow(): Flow<String> = flowOf()
        override var mapType = PersistentSettings.MapType.Normal
        override var darkMode = PersistentSettings.DarkMode.System
        override var distanceUnit = PersistentSettings.DistanceUnit.Kilometers
        override var featureToggles = emptySet<String>()
    }
    private lateinit var lists: LocalTaskLists
    private lateinit var model: SelectionModel

    @Before
    fun setUp() {
        // Unconfined main dispatchers make the model's state changes happen inline with each call;
        // `tearDown` restores them.
        Cx.main = Dispatchers.Unconfined
        Cx.mainImmediate = Dispatchers.Unconfined
        lists = LocalTaskLists(RuntimeEnvironment.getApplication())
        // A fresh `LocalTaskLists` per test means no selection carries over between tests.
        model = SelectionModel(lists.selection, lists.buildSeries, lists.dispatch, settings)
    }

    @After
    fun tearDown() {
        Cx.main = Dispatchers.Main
        Cx.mainImmediate = Dispatchers.Main.immediate
    }

    /**
     * Builds an option whose shown text and value are the same string.
     */
    private fun toggle(key: SelectionKey.MultiKey, value: String) =
        model.updateFilter(FilterUpdate.ToggleSelect(key, Option(Message.text(value), value)))

    /**
     * The selected values for `key`, or null when the current selection holds no entry for it.
     */
    private fun selected(key: SelectionKey.MultiKey) =
        (model.data.value.selection!!.singleOrNull { it.key == key } as Selection.MultiSelect?)?.selected

    @Test
    fun appliedFiltersAreSavedAndOnlyAChangedGatewayQueryReloadsThePool() {
        val published = mutableListOf<Any>()
        // Events are recorded in publish order, so the assertions check order as well as content.
        lists.dispatch.subscribe(UiEvent.FmmFilterChanged::class.java) { published += it }
        lists.dispatch.subscribe(UiEvent.FilterSelectionChanged::class.java) { published += it }

        toggle(SelectionKey.MultiKey.VehicleStatus, "connected")
        assertTrue(model.data.value.hasChanges)
        model.applyFilters()
        // A vehicle status change leaves the gateway query alone, so only `FilterSelectionChanged`
        // is published, with no `FmmFilterChanged`.
        assertEquals(listOf(UiEvent.FilterSelectionChanged), published)
        assertEquals(listOf("connected"), (lists.selection.loadSelection().single { it.key == SelectionKey.MultiKey.VehicleStatus } as Selection.MultiSelect).selected)
        // `tryReceive` does not suspend; `getOrNull` gives null when nothing was sent.
        assertEquals(SelectionEffect.Finish, model.channel<SelectionEffect>("screen").tryReceive().getOrNull())

        published.clear()
        toggle(SelectionKey.MultiKey.BuildSeries, "MINI_CABRIO")
        model.applyFilters()
        // A build series is part of the gateway query, so `FmmFilterChanged` comes first, then
        // `FilterSelectionChanged`.
        assertEquals(listOf(UiEvent.FmmFilterChanged, UiEvent.FilterSelectionChanged), published)
        // The saved query string carries the selected series in `in:` form.
        assertTrue(lists.selection.loadSelectionFmmQuery().contains("buildSeries=in:MINI_CABRIO"))
    }

    @Test
    fun deselectingTheLastPoolStatusResetsEveryFilter() {
        val pool = SelectionKey.MultiKey.PoolStatus
        toggle(SelectionKey.MultiKey.BuildSeries, "MINI_CABRIO")
        // The pool starts with all four statuses selected, as the later assertion shows. Toggling
        // three of them off leaves only "default".
        listOf("assigned", "not assignable", "not fmm").forEach { toggle(pool, it) }
        assertEquals(listOf("default"), selected(pool))

        // Turning off the last selected status would leave the pool empty.
        toggle(pool, "default")

        // Instead, every pool status is selected again, and the build series filter is cleared.
        assertEquals(listOf("default", "assigned", "not assignable", "not fmm"), selected(pool))
        assertEquals(null, selected(SelectionKey.MultiKey.BuildSeries))
        // Reset brings the state back to the saved one, so there is nothing left to apply.
        assertFalse(model.data.value.hasChanges)
    }

    @Test
    fun theVehicleServerListLeavesOutTheGatewayOnlyFilters() {
        // The lambda re-reads the current state on each call, so it sees the change made by
        // `setCowMode`.
        val keys = { model.data.value.filters().map { it.key } }
        assertTrue(SelectionKey.MultiKey.PoolStatus in keys())

        model.setCowMode(true)

        // In cow mode, the pool status, task type and last usage filters are left out.
        assertFalse(keys().any { it in listOf(SelectionKey.MultiKey.PoolStatus, SelectionKey.MultiKey.TaskType, SelectionKey.RangeKey.LastUsageBefore) })
        // The vehicle server's own operation status filter stays.
        assertTrue(SelectionKey.MultiKey.OperationStatus in keys())
    }
}
