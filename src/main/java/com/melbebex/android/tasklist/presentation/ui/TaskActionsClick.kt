/*
 * Click handler that always passes the TaskActions sheet to openModal with the given scope and
 * shared states, with no condition or side effect of its own.
 */
package com.melbebex.android.tasklist.presentation.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal class TaskActionsClick(
  private val scope: CoroutineScope,
  private val currentBottomSheetModal: MutableState<BottomSheetModal?>,
  private val bottomSheetState: ModalBottomSheetState
) : () -> Unit {
  override fun invoke() {
    scope.openModal(
      currentBottomSheetModal,
      bottomSheetState,
      BottomSheetModal.TaskActions
    )
  }
}
