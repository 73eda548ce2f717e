/*
 * Shows vehicles and their tasks, backed by MyTasksModel. The fragment inflates its binding, then
 * watches model state and screen effects for the view's lifecycle. Each state redraws the refresh
 * spinner, the empty placeholder, the list, the action-bar title and the sort icon tint. Vehicles
 * are fetched on every resume and on pull-to-refresh, and the sort menu item hands the current
 * sorting to TaskListUx with model::sortBy as the callback.
 */
package feature.tasklist.mytasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.prironia.android.base.updateActionBar
import core.vehicles.tasks
import dagger.hilt.android.AndroidEntryPoint
import feature.tasklist.R
import feature.tasklist.TaskListUx
import feature.tasklist.databinding.FragmentMytasksBinding
import feature.tasklist.menuItemAttrTint
import lib.util.observeScreenEffects

@AndroidEntryPoint
class MyTasksFragment : Hilt_MyTasksFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so state that arrives outside that
     * window is dropped by onUpdate.
     */
    private var binding: FragmentMytasksBinding? = null
    private val model: MyTasksModel by viewModels()
    /**
     * Looked up in the host activity on every access, so it needs the fragment to be attached.
     */
    private val toolbar: Toolbar
        get() = requireActivity().findViewById(R.id.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMytasksBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.loadingTaskList?.setOnRefreshListener(model::fetchVehicles)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view and binding
        // are torn down.
        model.observeScreenEffects(viewLifecycleOwner, ::onEffect)
        model.observe(viewLifecycleOwner, ::onUpdate)
    }

    fun onUpdate(state: MyTasksState) {
        binding?.apply { onUpdate(this, state) }
    }

    private fun onUpdate(binding: FragmentMytasksBinding, state: MyTasksState) = with(binding) {
        loadingTaskList.isRefreshing = state.isLoading

        // The placeholder follows the vehicle list, not the shown items or the count of assigned
        // tasks.
        noTasksPlaceholder.isVisible = state.vehicles.isEmpty()
        rvVehiclesWithTaskList.show(state.items)

        // Tasks assigned to the signed-in user
        val assignedTasks = state.vehicles
            .flatMap { it.tasks() }
            .filter { it.assignedTo?.isCurrentUser == true }

        // For example, three assigned tasks across two vehicles give "3 tasks", and none gives "No
        // tasks".
        val title = if (assignedTasks.isEmpty()) "No tasks" else "${assignedTasks.size} tasks"
        updateActionBar(R.string.screen_title_tasks, title)
        toolbar.menuItemAttrTint(R.id.action_sort, model.hasSorting)
    }

    override fun onResume() {
        super.onResume()
        // Shows the bare screen title until the fetched state supplies the task count.
        updateActionBar(R.string.screen_title_tasks)
        model.fetchVehicles()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_tasks, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_sort -> {
                selectSorting()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun selectSorting() {
        TaskListUx.selectSorting(requireActivity(), model.sorting, model::sortBy)
    }
}
