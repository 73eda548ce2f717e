/*
 * Shows a screen where the user checks task types and creates them for the given vin. The activity
 * sends intents to TaskAddViewModel: a fetch on each start, each selection change, and the create
 * action. It redraws from the view model's state flow, and after a successful create it returns
 * RESULT_OK and finishes. Launch it with the Intent from start, because reading either required
 * extra throws if that extra is absent.
 */
package feature.tasklist.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import feature.base.SnackbarHandler
import feature.tasklist.R
import feature.tasklist.databinding.ActivityTaskAddBinding
import feature.tasklist.presentation.TaskAddIntent
import feature.tasklist.presentation.TaskAddSyncState
import feature.tasklist.presentation.TaskAddTaskTypeListener
import feature.tasklist.presentation.TaskAddViewModel
import feature.tasklist.presentation.TaskTypeListItem
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TaskAddActivity : Hilt_TaskAddActivity(), TaskAddTaskTypeListener {
    private val viewModel by viewModels<TaskAddViewModel>()
    private val viewBinding by viewBinding(ActivityTaskAddBinding::inflate)
    /**
     * Read lazily on the first create click, so a missing extra throws IllegalArgumentException at
     * that moment rather than in onCreate.
     */
    private val vin by lazy { intent.getStringExtra(VIN_EXTRA) ?: throw IllegalArgumentException("no vin extra specified") }
    /**
     * First read inside prepareTaskTypeListItems during the first render; a missing extra throws
     * at that point.
     */
    private val existingTaskIds by lazy { intent.getStringArrayListExtra(EXISTING_TASK_IDS_EXTRA) ?: throw IllegalArgumentException("no task ids extra specified") }
    private val adapter by lazy { TaskAddTaskTypesListAdapter(this) }
    private val snackbarHandler by lazy { SnackbarHandler(viewBinding.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupObservers()
        setupRecyclerView()
        setupActionBar()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so the task types are fetched again each time the screen comes
        // back into view.
        viewModel.intent(TaskAddIntent.FetchTaskTypesIntent)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupListeners() {
        viewBinding.btnCreateTask.setOnClickListener {
            viewModel.intent(TaskAddIntent.AddTasksIntent(vin))
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(viewBinding.toolbar)
        updateTitle(resources.getString(R.string.add_task_title))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun setupRecyclerView() {
        viewBinding.rvTaskTypes.adapter = adapter
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            // The collection in lifecycleScope lasts until the activity is destroyed; Idle and any
            // unlisted work leave the UI unchanged.
            viewModel.state.collect { state ->
                when (state.syncState) {
                    TaskAddSyncState.SuccessFetchTaskTypes, is TaskAddSyncState.TaskTypeListItemsUpdated -> {
                        renderTaskTypes(taskTypeListItems = state.taskTypeListItems)
                    }
                    is TaskAddSyncState.Error -> snackbarHandler.error((state.syncState as TaskAddSyncState.Error).message)
                    is TaskAddSyncState.SuccessCreateTasks -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    TaskAddSyncState.Idle -> {}
                }
            }
        }
    }

    private fun renderTaskTypes(taskTypeListItems: List<TaskTypeListItem>) {
        // The button state comes from the unfiltered list, so a checked item that
        // prepareTaskTypeListItems hides still enables the button.
        viewBinding.btnCreateTask.isEnabled = taskTypeListItems.any(TaskTypeListItem::isChecked)
        adapter.submitList(prepareTaskTypeListItems(taskTypeListItems))
    }

    /**
     * Hides invisible sub task types, task types that already exist and task types the user can't create.
     */
    private fun prepareTaskTypeListItems(taskTypeListItems: List<TaskTypeListItem>): List<TaskTypeListItem> {
        // Sub task types are dropped only when not visible, and task types are dropped when their
        // id is in existingTaskIds or isUserCreatable is not true. A null isUserCreatable
        // therefore hides the type, while items of any other kind pass all three filters.
        return taskTypeListItems
            .filter { it !is TaskTypeListItem.SubTaskType || it.isVisible }
            .filter { it !is TaskTypeListItem.TaskType || !existingTaskIds.contains(it.id) }
            .filter { it !is TaskTypeListItem.TaskType || it.isUserCreatable == true }
    }

    /**
     * The adapter calls this on each checkbox change; the view model then emits
     * TaskTypeListItemsUpdated, which re-renders the list and the button.
     */
    override fun selectTaskClicked(item: TaskTypeListItem, isChecked: Boolean) {
        viewModel.intent(TaskAddIntent.UpdateSelectionIntent(item, isChecked))
    }

    companion object {
        private const val VIN_EXTRA = "VIN_EXTRA"
        private const val EXISTING_TASK_IDS_EXTRA = "EXISTING_TASK_IDS_EXTRA"

        /**
         * This builds the Intent without starting it. The ids are copied into an ArrayList because
         * putStringArrayListExtra accepts only that type.
         */
        fun start(context: Context, vin: String, existingTaskIds: List<String>): Intent {
            return Intent(context, TaskAddActivity::class.java).apply {
                putExtra(VIN_EXTRA, vin)
                putStringArrayListExtra(EXISTING_TASK_IDS_EXTRA, ArrayList(existingTaskIds))
            }
        }
    }
}
