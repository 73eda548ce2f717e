/*
 * Shows a quality-check questionnaire for one task, switching between a swipeable card pager and a
 * tappable list held in a view flipper. The task id from the launching intent is handed to the
 * view model, whose state flow is collected and rendered here. User actions go back to the view
 * model as events through dispatch. Answering a card submits the whole answer set, while tapping a
 * list row focuses that question and returns to the cards. Finishing, or navigating up, closes the
 * screen with RESULT_OK.
 */
package feature.tasklist.presentation.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager2.widget.ViewPager2
import com.apollographql.apollo.api.Input
import com.prironia.android.designsystem.view.viewBinding
import com.melbebex.android.graphql.type.QualityCheckFormInputType
import dagger.hilt.android.AndroidEntryPoint
import feature.base.SnackbarHandler
import feature.tasklist.R
import feature.tasklist.databinding.ActivityQualityCheckFormBinding
import feature.tasklist.presentation.QualityCheckFormEvent
import feature.tasklist.presentation.QualityCheckFormState
import feature.tasklist.presentation.QualityCheckFormViewModel
import kotlinx.coroutines.launch

@AndroidEntryPoint
class QualityCheckFormActivity : Hilt_QualityCheckFormActivity() {

    companion object {
        /**
         * Child indices of the view flipper: onCreateOptionsMenu and renderState both rely on
         * cards being child 0 and the list being child 1.
         */
        private const val VIEW_CARD = 0
        private const val VIEW_LIST = 1
        private const val TASK_ID_EXTRA = "TASK_ID_EXTRA"

        /**
         * Only builds the intent, so the caller still has to launch it; the taskId lazy reads this
         * extra back with a non-null assertion and throws if it is absent.
         */
        fun start(context: Context, taskId: String) =
            Intent(context, QualityCheckFormActivity::class.java).apply {
                putExtra(TASK_ID_EXTRA, taskId)
            }
    }

    private val viewModel: QualityCheckFormViewModel by viewModels()
    private val viewBinding: ActivityQualityCheckFormBinding by viewBinding(ActivityQualityCheckFormBinding::inflate)
    private val snackbarHandler by lazy {
        SnackbarHandler(viewBinding.root)
    }
    private val taskId by lazy { intent.getStringExtra(TASK_ID_EXTRA)!! }
    private val cardAdapter: QualityCheckFormCardAdapter by lazy {
        // On each answer, every question that already has an answer or is the one being answered
        // becomes an input, and the answered one carries the new value. For example, answers null,
        // 2, null with a new answer 5 at position 0 give inputs 5 and 2, and the third question is
        // skipped.
        QualityCheckFormCardAdapter { questions, positionQuestionToReplace, answer ->
            val inputs = questions.mapIndexedNotNull { index, question ->
                // Input all answered and replace the answer if is actual question
                if (question.answer == null && positionQuestionToReplace != index) {
                    null
                } else {
                    QualityCheckFormInputType(
                        key = Input.fromNullable(question.name),
                        intValue = Input.fromNullable(
                            when (positionQuestionToReplace == index) {
                                true -> answer
                                else -> question.answer
                            }
                        )
                    )
                }
            }

            // Emit event have every answer for a question
            val event = QualityCheckFormEvent.SubmitResults(taskId, inputs)
            dispatch(event)
        }
    }
    private val listAdapter: QualityCheckFormListAdapter by lazy {
        // Sets the focus flag so renderState moves the pager to the tapped question, then switches
        // the flipper back to cards.
        QualityCheckFormListAdapter { position ->
            dispatch(QualityCheckFormEvent.UpdateActiveQuestion(position, true))
            dispatch(QualityCheckFormEvent.ShowCardsView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViewPager()
        setupToolbar()
        setupObserver()
    }

    /**
     * The list button is added only while cards are shown; renderState calls invalidateOptionsMenu
     * on every view switch, so the menu is rebuilt against the new child.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (viewBinding.viewFlipper.displayedChild == VIEW_CARD) {
            val addItem = menu?.add(getString(R.string.quality_check_form_btn_list))
            addItem?.apply {
                setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    dispatch(QualityCheckFormEvent.ShowListView)
                    true
                }
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun setupViewPager() {
        viewBinding.viewPagerQualityCheckFormQuestion.adapter = cardAdapter
        viewBinding.viewPagerQualityCheckFormQuestion.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Swipes report the new page without the focus flag, so renderState updates the
            // counter and progress but does not set the pager position again.
            override fun onPageSelected(position: Int) {
                dispatch(QualityCheckFormEvent.UpdateActiveQuestion(position))
            }
        })
        viewBinding.rvList.adapter = listAdapter
        viewBinding.rvList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    private fun setupToolbar() {
        viewBinding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener {
                // Leaving through the navigation icon reports the same result as the Finished
                // state.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    private fun setupObserver() {
        viewModel.run {
            // The view model receives the task id before state collection starts.
            viewModel.taskId = this@QualityCheckFormActivity.taskId
            lifecycleScope.launch {
                // Collection lasts for the lifecycleScope, which is cancelled only when the
                // activity is destroyed, not when it stops.
                viewModel.state.collect { renderState(it) }
            }
        }
    }

    private fun renderState(state: QualityCheckFormState) {
        when (val syncState = state.syncState) {
            QualityCheckFormState.SyncState.ShowCards -> {
                invalidateOptionsMenu()
                viewBinding.viewFlipper.displayedChild = VIEW_CARD
            }
            QualityCheckFormState.SyncState.ShowList -> {
                invalidateOptionsMenu()
                viewBinding.viewFlipper.displayedChild = VIEW_LIST
            }
            is QualityCheckFormState.SyncState.UpdateActiveQuestion -> {
                // Counter and progress are one-based: active index 1 of 4 questions shows 2 of 4
                // and sets progress to 50.
                viewBinding.tvProgressCounter.text =
                    getString(
                        R.string.quality_check_form_title,
                        state.activeQuestionIndex + 1,
                        state.questions.size
                    )
                viewBinding.progressBar.progress =
                    ((state.activeQuestionIndex + 1).toDouble() / state.questions.size.toDouble() * 100).toInt()

                // The pager is moved only for focused updates, such as a list tap.
                if (syncState.focus) {
                    viewBinding.viewPagerQualityCheckFormQuestion.currentItem = state.activeQuestionIndex
                }
            }
            is QualityCheckFormState.SyncState.UpdateTaskDetails -> {
                viewBinding.toolbar.apply {
                    syncState.task.fragments.task.taskType?.let {
                        title = it.displayName
                    }
                    syncState.task.vehicle?.let {
                        subtitle = it.plate
                    }
                }
                // Both adapters get the same question list, and the pager is then placed on the
                // active question.
                listAdapter.updateQuestions(state.questions)
                cardAdapter.updateQuestions(state.questions)
                viewBinding.viewPagerQualityCheckFormQuestion.currentItem = state.activeQuestionIndex
            }
            QualityCheckFormState.SyncState.ChangeQuestion -> {
                viewBinding.viewPagerQualityCheckFormQuestion.currentItem = state.activeQuestionIndex
            }
            QualityCheckFormState.SyncState.Finished -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
            is QualityCheckFormState.SyncState.Error -> {
                // Errors only show a snackbar, and the current view stays as it is.
                snackbarHandler.error(syncState.message)
            }
            QualityCheckFormState.SyncState.Idle -> {
            }
        }
    }

    private fun dispatch(event: QualityCheckFormEvent) {
        viewModel.dispatch(event)
    }
}
