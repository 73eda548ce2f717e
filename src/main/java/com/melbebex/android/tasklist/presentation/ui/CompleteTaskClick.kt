/*
 * Decides what a complete-task click does. When expenses are required and none are recorded, it
 * shows a reminder snackbar and then passes the AddExpenses sheet to openModal; otherwise it calls
 * the supplied complete callback.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.content.Context

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState

import com.melbebex.android.graphql.TaskDetailsQuery

import feature.tasklist.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CompleteTaskClick(
  private val task: TaskDetailsQuery.Task,
  private val mustHaveExpenses: Boolean,
  private val scope: CoroutineScope,
  private val complete: () -> Unit,
  private val hasSetExpenseAmount: MutableState<Boolean>,
  private val scaffoldState: ScaffoldState,
  private val context: Context,
  private val currentBottomSheetModal: MutableState<BottomSheetModal?>,
  private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    if (mustHaveExpenses) {
      // A null expenses object or null amount counts as 0.0, as does any amount of zero or below;
      // for example, amount 0.0 with hasSetExpenseAmount false blocks completion.
      val hasAmountValue = (task.expenses?.amount ?: 0.0) > 0.0
      val expensesOk = hasAmountValue || hasSetExpenseAmount.value
      if (!expensesOk) {
        // Remind the user about the missing expenses, then open the expenses sheet
        scope.launch {
          scaffoldState.snackbarHostState.showSnackbar(
            context.getString(R.string.task_detail_expenses_reminder)
          )
          // showSnackbar suspends until the snackbar is dismissed, so the sheet request happens
          // only after the reminder is gone.
          scope.openModal(currentBottomSheetModal, bottomSheetState, BottomSheetModal.AddExpenses)
        }
      } else {
        complete()
      }
    } else {
      complete()
    }
  }
}
