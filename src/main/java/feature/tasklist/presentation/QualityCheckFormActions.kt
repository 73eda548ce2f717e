/*
 * Actions handled by the quality-check form's presentation layer: received task details, errors,
 * view-mode switches and active-question changes.
 */
package feature.tasklist.presentation

import com.melbebex.android.graphql.TaskDetailsQuery

sealed class QualityCheckFormActions {

  // Page
  data class TaskDetailsReceived(val task: TaskDetailsQuery.Task, val isInitial: Boolean): QualityCheckFormActions()


  data class Error(val message: String): QualityCheckFormActions()
  /**
   * ShowCards and ShowList carry no data, so each is a single object.
   */
  object ShowCards : QualityCheckFormActions()
  object ShowList : QualityCheckFormActions()

  // Questions
  data class UpdateActiveQuestion(val index: Int, val focus: Boolean = false): QualityCheckFormActions()

}
