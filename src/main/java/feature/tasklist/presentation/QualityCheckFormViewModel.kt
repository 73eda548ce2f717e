/*
 * Turns a task's quality-check form into one state stream: repository updates for the task and
 * user events are each mapped to actions, merged, and folded by the reducer into a
 * QualityCheckFormState starting from its default. Events pass through a shared flow, and a new
 * event cancels any work still running for the previous one. taskId must be set before state is
 * first read, because the lazy task-details flow reads it at that moment.
 */
package feature.tasklist.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.di.Cx
import core.fleet.data.FleetRepository
import core.network.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import com.melbebex.android.graphql.type.QualityCheckFormInputType

class QualityCheckFormViewModel @Inject constructor(
    internal val reducer: QualityCheckFormReducer,
    private val repository: FleetRepository,
) : ViewModel() {

    /**
     * With no replay or buffer, an event dispatched while nothing collects state is dropped rather
     * than queued.
     */
    private val event: MutableSharedFlow<QualityCheckFormEvent> = MutableSharedFlow()
    lateinit var taskId: String

    fun dispatch(event: QualityCheckFormEvent) {
        // Emitting in a coroutine lets callers dispatch without suspending.
        viewModelScope.launch { this@QualityCheckFormViewModel.event.emit(event) }
    }

    private val taskDetailsActions: Flow<QualityCheckFormActions> by lazy {
        // withIndex marks the first repository result, so only the first TaskDetailsReceived gets
        // true; Error results also count toward the index, so if the first result is an Error, no
        // TaskDetailsReceived gets true.
        repository.watchTaskDetails(taskId).withIndex().map {
            when (val result = it.value) {
                is NetworkResult.Success -> QualityCheckFormActions.TaskDetailsReceived(
                    result.data,
                    it.index == 0,
                )

                is NetworkResult.Error -> QualityCheckFormActions.Error(result.errorMessage)
            }
        }
    }

    /**
     * transformLatest cancels the previous event's flow when a new event arrives, so a
     * SubmitResults still waiting on the repository is abandoned.
     */
    private val eventsActions: Flow<QualityCheckFormActions> = event.transformLatest {
        emitAll(
            when (it) {
                is QualityCheckFormEvent.ShowCardsView ->
                    showCardsView()

                is QualityCheckFormEvent.ShowListView ->
                    showListView()

                is QualityCheckFormEvent.UpdateActiveQuestion ->
                    updateActiveQuestion(it.index, it.focus)

                is QualityCheckFormEvent.SubmitResults ->
                    submitResults(it.taskId, it.results)
            }
        )
    }

    /**
     * Each collector runs its own scan from a fresh default state and starts its own task-details
     * watch.
     */
    val state: Flow<QualityCheckFormState> by lazy {
        merge(taskDetailsActions, eventsActions)
            .scan(QualityCheckFormState()) { state, action -> reducer(state, action) }
            .flowOn(Cx.IO)
    }

    private fun submitResults(
        taskId: String,
        results: List<QualityCheckFormInputType>,
    ): Flow<QualityCheckFormActions> = flow {
        emit(repository.submitQualityCheck(taskId, results))
    }.mapNotNull {
        when (it) {
            is NetworkResult.Success -> null
            is NetworkResult.Error -> QualityCheckFormActions.Error(it.errorMessage)
        }
    }

    private fun showCardsView(): Flow<QualityCheckFormActions> {
        return flowOf(QualityCheckFormActions.ShowCards)
    }

    private fun showListView(): Flow<QualityCheckFormActions> {
        return flowOf(QualityCheckFormActions.ShowList)
    }

    private fun updateActiveQuestion(index: Int, focus: Boolean): Flow<QualityCheckFormActions> {
        return flowOf(QualityCheckFormActions.UpdateActiveQuestion(index, focus))
    }
}
