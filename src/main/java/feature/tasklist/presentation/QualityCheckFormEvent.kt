/*
 * Events for the quality-check form: switching between list and cards views, changing the active
 * question, and submitting a task's answers as QualityCheckFormInputType values.
 */
package feature.tasklist.presentation

import com.melbebex.android.graphql.type.QualityCheckFormInputType

sealed class QualityCheckFormEvent {
  // Page
  object ShowListView : QualityCheckFormEvent()
  object ShowCardsView : QualityCheckFormEvent()

  // Active question
  data class UpdateActiveQuestion(val index: Int, val focus: Boolean = false): QualityCheckFormEvent()

  // Forms
  data class SubmitResults(val taskId: String, val results: List<QualityCheckFormInputType>): QualityCheckFormEvent()
}
