/*
 * Shows a swipe-refreshable list of vehicles with their tasks, driven by TaskPoolModel state and
 * screen effects observed on the view lifecycle. Each state update in onUpdate rebinds the count
 * label, empty placeholder, refresh spinner and list, then rechecks whether the scroll-to-top
 * button should be visible. That check also runs on every scroll event and on adapter data
 * changes, and its last result is cached in scrolled so the button's visibility is only written
 * when it changes. The toolbar action icons are built once the view exists and are refreshed on
 * each update and on menu preparation, while the sort and filter items open a sorting chooser or
 * the filter screen.
 */
package feature.tasklist.pool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView

import com.prironia.android.base.updateActionBar

import common.ux.Fragments

import dagger.hilt.android.AndroidEntryPoint

import feature.base.firstVisible
import feature.base.jumpScrollToTop
import feature.tasklist.R
import feature.tasklist.TaskListUx
import feature.tasklist.databinding.TaskPoolFragmentBinding

import lib.presentation.requireToolbar
import lib.util.observeScreenEffects

@AndroidEntryPoint
class TaskPoolFragment : Hilt_TaskPoolFragment() {

    private val model: TaskPoolModel by viewModels()

    private var actionIcons: TaskPoolActionIcons? = null

    private var binding: TaskPoolFragmentBinding? = null

    /**
     * Null means the check has not run yet, so the first updateScrollToTop call always writes the
     * button's visibility.
     */
    private var scrolled: Boolean? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks such as onUpdate and updateScrollToTop return early on a null binding,
        // so nothing touches the destroyed view.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TaskPoolFragmentBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The swipe only starts a fetch, and the spinner is switched on and off by state.isLoading
        // in onUpdate.
        binding?.loadingTaskList?.setOnRefreshListener {
            model.fetchVehicles()
        }

        model.observeScreenEffects(viewLifecycleOwner) { onEffect(it) }
        model.observe(viewLifecycleOwner) { onUpdate(it) }

        binding?.let { b ->
            b.scrollToTop.setOnClickListener {
                b.rvVehiclesWithTaskList.jumpScrollToTop()
            }
        }
        // actionIcons stays null until this point, so earlier menu callbacks skip it through the
        // safe calls.
        actionIcons = TaskPoolActionIcons(requireToolbar(), model)
    }

    private val scrollToTopScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateScrollToTop()
        }
    }

    /**
     * Every kind of adapter change, whether whole, range, payload, insert, remove or move, is
     * forwarded to notifyDataChange.
     */
    private val scrollToTopNotifier = object : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            notifyDataChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyDataChange()
        }

        override fun onItemRangeChanged(
            positionStart: Int,
            itemCount: Int,
            payload: Any?
        ) {
            notifyDataChange()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyDataChange()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyDataChange()
        }

        override fun onItemRangeMoved(
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) {
            notifyDataChange()
        }
    }

    private fun onUpdate(state: TaskPoolState) {
        val b = binding ?: return

        // This is read before show, so the observer below is registered only by an update that
        // began with no adapter attached.
        val registerNotifier = b.rvVehiclesWithTaskList.adapter == null

        val info = when {
            state.isLoading -> "Loading..."
            else -> getString(R.string.vehicle_list_count, state.vehicles.size, state.locationName)
        }
        b.tvVehiclesSize.visibility = VISIBLE
        b.tvVehiclesSize.text = info
        b.tvVehiclesSize.setOnClickListener { b.rvVehiclesWithTaskList.jumpScrollToTop() }

        updateActionBar(R.string.screen_title_list, "")
        b.loadingTaskList.isRefreshing = state.isLoading

        // The placeholder appears only when loading has finished and the list is empty. While
        // loading with 0 vehicles it stays hidden.
        b.noTasksPlaceholder.visibility = if (state.vehicles.isNotEmpty() || state.isLoading)
            GONE else VISIBLE

        b.rvVehiclesWithTaskList.show(state.items) {
            model.onToggleExpanded(it.vehicle.vin)
        }

        // Removing the listener first keeps repeated updates from stacking duplicate listeners on
        // the same RecyclerView.
        b.rvVehiclesWithTaskList.removeOnScrollListener(scrollToTopScrollListener)
        b.rvVehiclesWithTaskList.addOnScrollListener(scrollToTopScrollListener)

        actionIcons?.updateActionIcons()
        updateScrollToTop()

        // If the adapter is still null after show, the safe-call chain skips registration, and the
        // next update tries again because registerNotifier will be true again.
        if (registerNotifier) {
            binding?.rvVehiclesWithTaskList
                ?.adapter
                ?.registerAdapterDataObserver(scrollToTopNotifier)
        }
    }

    private fun updateScrollToTop() {
        val b = binding ?: return
        val firstVisible = b.rvVehiclesWithTaskList.firstVisible

        // The button shows only once the first visible position is past 0. Any value at or below 0
        // hides it.
        val isScrolled = firstVisible > 0
        if (this.scrolled != isScrolled) {
            this.scrolled = isScrolled
            b.scrollToTop.visibility = if (isScrolled) VISIBLE else GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_task_pool, menu)
        actionIcons?.setupSearchView(menu, model)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        actionIcons?.updateActionIcons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {

        R.id.action_sort -> {
            selectSorting()
            true
        }

        R.id.action_filter -> {
            openFilters()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun openFilters() {
        navigation.show(Fragments.Target.FilterSelection())
    }

    private fun selectSorting() {
        // The current model.sorting is passed in, and the value returned by the callback is handed
        // to model.sortBy.
        TaskListUx.selectSorting(requireActivity(), model.sorting) { model.sortBy(it) }
    }
}
