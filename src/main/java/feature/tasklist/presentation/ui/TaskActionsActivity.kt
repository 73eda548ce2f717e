/*
 * Shows a screen for stopping or rejecting one task, with the action chosen by the intent that
 * launched it. The companion's start builds that intent from the task's id, its type display name
 * and the action. onCreate subscribes to the view model's state, reads the extras and wires the
 * buttons in setupUI, then fills in the labels and visibility in populate. A tap sends a stop or
 * reject intent to the view model; either success state closes the screen with RESULT_OK, while an
 * error state shows a snackbar message.
 */
package feature.tasklist.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.prironia.android.base.updateTitle
import com.prironia.android.designsystem.view.viewBinding
import com.melbebex.android.graphql.fragment.Task
import dagger.hilt.android.AndroidEntryPoint
import feature.base.SnackbarHandler
import feature.tasklist.R
import feature.tasklist.data.TaskRejectionReasons
import feature.tasklist.data.TranslatedString
import feature.tasklist.databinding.ActivityTaskActionsBinding
import feature.tasklist.presentation.TaskActionsIntent
import feature.tasklist.presentation.TaskActionsSyncState
import feature.tasklist.presentation.TaskActionsViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TaskActionsActivity : Hilt_TaskActionsActivity() {

    private val viewBinding: ActivityTaskActionsBinding by viewBinding(ActivityTaskActionsBinding::inflate)
    private val viewModel: TaskActionsViewModel by viewModels()
    private lateinit var snackbarHandler: SnackbarHandler

    private lateinit var taskId: String
    private lateinit var taskTypeName: String
    private lateinit var taskAction: TaskAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupObservers()
        setupUI()
        // populate has to run after setupUI, because it reads taskTypeName and taskAction, which
        // setupUI assigns from the extras.
        populate()
    }

    private fun setupObservers() {
        lifecycleScope.launch {
            viewModel
                .state
                .collect {
                    // Idle changes nothing on screen, and both success states end the screen the
                    // same way.
                    when (val syncState = it.syncState) {
                        TaskActionsSyncState.Idle -> {}
                        TaskActionsSyncState.RejectTaskSuccess,
                        TaskActionsSyncState.StopTaskSuccess -> finishWithResult()
                        is TaskActionsSyncState.Error -> snackbarHandler.error(syncState.message)
                    }
                }
        }
    }

    internal fun finishWithResult() {
        // Sets RESULT_OK before finishing, so a caller that launched this screen for a result can
        // tell a completed action from a back press.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupUI() {
        setSupportActionBar(viewBinding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        snackbarHandler = SnackbarHandler(viewBinding.actions)
        // Missing extras throw here and crash onCreate, so this screen expects to be launched only
        // with an intent built by start.
        taskId = intent.getStringExtra(TASK_ID_EXTRA) ?: throw IllegalArgumentException("no task specified")
        // start() stores an empty display name when the task has no type, so such a task is
        // shown without a name.
        taskTypeName = intent.getStringExtra(TASK_TYPE_EXTRA) ?: throw IllegalArgumentException("no task type specified")
        taskAction = intent.getSerializableExtra(TASKACTION_EXTRA) as TaskAction?
            ?: throw IllegalArgumentException("no task action specified")

        viewBinding.btnStopTask.setOnClickListener {
            val commentText = viewBinding.txtComment.text.toString()
            // Stopping needs a comment: a blank or whitespace-only text such as "   " shows a
            // warning, and nothing is sent to the view model.
            if (commentText.isBlank()) {
                val errorMessage = resources.getString(R.string.task_actions_comment_error)
                snackbarHandler.warning(errorMessage)
            } else {
                viewModel.intent(TaskActionsIntent.StopTaskIntent(taskId, commentText))
            }
        }
        viewBinding.btnRejectTask.setOnClickListener {
            // The cast depends on populate filling the spinner with TranslatedString items, and
            // the reason's key is sent rather than its displayed text.
            val rejectionReason = (viewBinding.spRejectionReason.selectedItem as TranslatedString)
            // For rejection the comment is optional, so blank text is sent as null rather than as
            // an empty string.
            val commentText = viewBinding.txtComment.text?.toString()?.ifBlank { null }
            viewModel.intent(
                TaskActionsIntent.RejectTaskIntent(
                    taskId = taskId,
                    comment = commentText,
                    rejectionReason = rejectionReason.key
                )
            )
        }
    }

    private fun populate() {
        viewBinding.txtTaskName.text = taskTypeName
        when (taskAction) {
            TaskAction.REJECT_TASK -> {
                updateTitle(
                    resources.getString(
                        R.string.task_actions_reject
                    )
                )
                // ArrayAdapter displays each reason through its toString().
                viewBinding.spRejectionReason.adapter = ArrayAdapter(
                    this,
                    R.layout.support_simple_spinner_dropdown_item,
                    TaskRejectionReasons.translated(resources, this.packageName)
                )
                // Only the controls for the chosen action are made visible here; the other
                // action's views are left untouched.
                viewBinding.spRejectionReason.visibility = View.VISIBLE
                viewBinding.txtSpinnerTitle.visibility = View.VISIBLE
                viewBinding.txtTaskRejectLabel.visibility = View.VISIBLE
                viewBinding.btnRejectTask.visibility = View.VISIBLE
            }
            TaskAction.STOP_TASK -> {
                updateTitle(
                    resources.getString(
                        R.string.task_actions_stop
                    )
                )
                viewBinding.txtTaskStopLabel.visibility = View.VISIBLE
                viewBinding.btnStopTask.visibility = View.VISIBLE
                viewBinding.txtComment.hint = getString(R.string.task_actions_stop_comment_hint)
            }
            else -> {
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow acts like back, which sets no result, so the caller receives
        // RESULT_CANCELED.
        onBackPressed()
        return true
    }

    companion object {

        private const val TASK_ID_EXTRA = "TASK_ID_EXTRA"
        private const val TASK_TYPE_EXTRA = "TASK_TYPE_EXTRA"
        private const val TASKACTION_EXTRA = "TASKACTION_EXTRA"

        /**
         * Returns the intent without starting anything; the caller must launch it. The action goes
         * in as a Serializable extra, which onCreate casts back to TaskAction.
         */
        fun start(context: Context?, action: TaskAction, task: Task): Intent =
            Intent(context, TaskActionsActivity::class.java).apply {
                putExtra(TASK_ID_EXTRA, task.id)
                putExtra(TASK_TYPE_EXTRA, task.taskType?.displayName ?: "")
                putExtra(TASKACTION_EXTRA, action)
            }
    }
}
