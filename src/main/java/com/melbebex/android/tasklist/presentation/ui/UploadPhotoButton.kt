/*
 * Draws the add-photo action as a camera icon with a label. A click passes the UploadPhoto sheet
 * to openModal only for a task assigned to the current user; otherwise it sets the shared error
 * dialog flag.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.annotation.SuppressLint

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import feature.tasklist.R
import feature.tasklist.presentation.TaskDetailsViewModel
import feature.tasklist.presentation.ui.component.DrawableWithText

import kotlinx.coroutines.CoroutineScope

@SuppressLint("ComposableNaming")
internal class UploadPhotoButton(
  private val viewModel: TaskDetailsViewModel,
  private val isAssigned: Boolean,
  private val isAssignedToCurrentUser: Boolean,
  private val showErrorDialog: MutableState<Boolean>,
  private val scope: CoroutineScope,
  private val currentBottomSheetModal: MutableState<BottomSheetModal?>,
  private val bottomSheetState: ModalBottomSheetState
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    DrawableWithText(
      R.drawable.ic_camera_32,
      stringResource(R.string.task_detail_btn_add_photo),
      modifier = Modifier
        .clickable {
          // Runs on every click, ahead of and regardless of the assignment check.
          viewModel.refresh()
          // Both flags must be true; they are vals captured at construction, so the outcome of
          // refresh above does not affect this click.
          if (isAssigned && isAssignedToCurrentUser) {
            scope.openModal(currentBottomSheetModal, bottomSheetState, BottomSheetModal.UploadPhoto)
          } else {
            showErrorDialog.value = true
          }
        },
      textColor = MaterialTheme.colors.primary
    )
  }
}
