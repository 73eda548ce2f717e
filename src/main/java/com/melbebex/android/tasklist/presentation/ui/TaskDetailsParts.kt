/*
 * Click handlers come back as lambdas that capture the context and the loaded task or vin, and a
 * missing task, vin or zone makes them do nothing. The two FlowCollectors connect outside flows to
 * screen state: one clears the shown modal once the bottom sheet is hidden, and the other turns
 * each error message into a snackbar. Status texts use Red for unmet criteria, missing photos or
 * expenses, priorities and rejection, and Green for met criteria and for tasks assigned to the
 * user.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import com.stfalcon.imageviewer.StfalconImageViewer
import core.compose.Green
import core.compose.Red
import feature.tasklist.R
import feature.tasklist.presentation.ui.TaskAction
import feature.tasklist.presentation.ui.TaskActionsActivity
import feature.tasklist.presentation.ui.WorkshopsActivity
import feature.tasklist.presentation.ui.ZoneMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// The parts of the task details screen (TaskDetailsScreen, TaskDetailsScreenContent): its top bar,
// the labels of its rows and buttons, and what its rows open.

/**
 * The task type's name over the vehicle's plate; back closes the screen.
 */
@Composable
internal fun taskDetailsTopBar(task: TaskDetailsQuery.Task?, context: Context) = TopAppBar(
    title = {
        Text(listOfNotNull(task?.fragments?.task?.taskType?.displayName, task?.vehicle?.plate).joinToString(" · "))
    },
    navigationIcon = {
        IconButton(onClick = { (context as? Activity)?.finish() }) {
            // The close label doubles as the back icon's description. If the context is not an
            // Activity, the as? cast yields null and the click does nothing.
            Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.action_close))
        }
    },
    backgroundColor = MaterialTheme.colors.surface,
)

/** A hidden sheet shows no modal any more. */
@OptIn(ExperimentalMaterialApi::class)
internal fun bottomSheetModalCollector(currentBottomSheetModal: MutableState<BottomSheetModal?>) =
    FlowCollector<ModalBottomSheetValue> { value ->
        if (value == ModalBottomSheetValue.Hidden) currentBottomSheetModal.value = BottomSheetModal.None
    }

/**
 * showSnackbar suspends until the snackbar closes, so the next message is collected only after the
 * current one is gone.
 */
internal fun errorCollector(scaffoldState: ScaffoldState) =
    FlowCollector<String> { scaffoldState.snackbarHostState.showSnackbar(it) }

/** Both open the stop/reject screen for the loaded task; with no task loaded they do nothing. */
internal fun taskActionStop(context: Context, task: TaskDetailsQuery.Task?): () -> Unit = {
    task?.let { context.startActivity(TaskActionsActivity.start(context, TaskAction.STOP_TASK, it.fragments.task)) }
}

internal fun taskActionAbort(context: Context, task: TaskDetailsQuery.Task?): () -> Unit = {
    task?.let { context.startActivity(TaskActionsActivity.start(context, TaskAction.REJECT_TASK, it.fragments.task)) }
}

/** The full-screen photo viewer's delete button deletes the photo and closes the viewer; close closes it. */
internal fun photoDeleteHandler(deletePhoto: (String) -> Unit, photo: Task.Photo, viewer: StfalconImageViewer<Task.Photo>): (Task.Photo) -> Unit = {
    photo.id?.let(deletePhoto)
    viewer.dismiss()
}

internal fun photoCloseHandler(viewer: StfalconImageViewer<Task.Photo>): () -> Unit = { viewer.dismiss() }

/**
 * Opens the workshops list without any task data.
 */
internal fun openWorkshop(context: Context) = context.startActivity(WorkshopsActivity.createIntent(context))

internal fun openRelocationZone(task: Task, context: Context) {
    // Opens only when metadata, reloopt and zone are all non-null, and the zone itself is passed
    // to the map screen.
    task.metadata?.reloopt?.zone?.let { context.startActivity(ZoneMapActivity.start(context, it)) }
}

/** Damages and Carvaloo events are shown on the vehicle's details; without a vehicle nothing opens. */
internal fun openVitIssues(vin: String?, startDamageActivity: (String) -> Unit) {
    vin?.let(startDamageActivity)
}

internal fun openCarvalooEvents(vin: String?, startCarvalooTab: (String) -> Unit) {
    vin?.let(startCarvalooTab)
}

/**
 * Passes the call straight through, so the quality check form starts on every call.
 */
internal fun openQualityCheck(startQualityCheckFormActivity: () -> Unit) = startQualityCheckFormActivity()

@Composable
internal fun WorkshopButtonLabel() = Text(stringResource(R.string.task_detail_btn_workshops))

/**
 * Shared by the action texts below: the theme's primary color, with an optional modifier for taps.
 */
@Composable
private fun ActionText(text: String, modifier: Modifier = Modifier) =
    Text(text, modifier = modifier, color = MaterialTheme.colors.primary)

@Composable
internal fun RelocationZoneHeaderContent() = ActionText(stringResource(R.string.task_detail_open_zone))

/** The requirements and details headers have nothing on their right. */
@Composable
internal fun RequirementsHeaderContent() = Unit

@Composable
internal fun DetailsHeaderContent() = Unit

/**
 * A null message shows as an empty text, and a null isFulfilled counts as not met, so null gives
 * red and only true gives green.
 */
@Composable
internal fun CriteriaText(status: TaskDetailsQuery.TaskCompletionCriteriaStatus) =
    Text(status.message ?: "", color = if (status.isFulfilled == true) Green else Red)

@Composable
internal fun VitIssuesText() = ActionText(stringResource(R.string.task_detail_open_vit_issues))

@Composable
internal fun CarvalooEventsText() = ActionText(stringResource(R.string.task_detail_open_carvaloo_events))

/**
 * The arrow has no content description, so accessibility services skip it.
 */
@Composable
internal fun QualityCheckIcon() = Icon(Icons.Default.KeyboardArrowRight, contentDescription = null)

/**
 * Both counts default to 0 when absent. For example, 2 photos with minPhotos 4 format as (2, 4),
 * and a task with no photos and no type gives (0, 0); the text is always drawn in red.
 */
@Composable
internal fun PhotosRequiredText(task: Task) = Text(
    stringResource(R.string.task_detail_photos_required, task.photos?.size ?: 0, task.taskType?.minPhotos ?: 0),
    color = Red,
)

/**
 * Tapping opens the AddExpenses modal through the scope's openModal, which receives the shared
 * modal state and the sheet state.
 */
@Composable
internal fun ExpensesHeaderContent(
    scope: CoroutineScope,
    currentBottomSheetModal: MutableState<BottomSheetModal?>,
    bottomSheetState: ModalBottomSheetState,
) = ActionText(
    stringResource(R.string.task_detail_btn_add_expense),
    Modifier.clickable { scope.openModal(currentBottomSheetModal, bottomSheetState, BottomSheetModal.AddExpenses) },
)

/** The amount, or the reminder in red while the task has none. */
@Composable
internal fun ExpenseValueText(value: String, task: TaskDetailsQuery.Task) =
    Text(value, color = if (task.expenses?.amount == null) Red else Color.Unspecified)

/**
 * The high and critical priority labels are both red; only their strings differ.
 */
@Composable
internal fun HighPriorityText() = Text(stringResource(R.string.task_detail_priority_high), color = Red)

@Composable
internal fun CriticalPriorityText() = Text(stringResource(R.string.task_detail_priority_critical), color = Red)

@Composable
internal fun RejectedText() = Text(stringResource(R.string.task_detail_rejected), color = Red)

/**
 * The given time is formatted into the created string as its argument.
 */
@Composable
internal fun CreatedText(time: String) = Text(stringResource(R.string.task_detail_created, time))

/**
 * Assignment to the user is shown in green, while assignment to someone else and no assignment use
 * the default color.
 */
@Composable
internal fun AssignedToMeText() = Text(stringResource(R.string.task_detail_assigned_to_me), color = Green)

@Composable
internal fun AssignedToOtherText() = Text(stringResource(R.string.task_detail_assigned_to_other))

@Composable
internal fun UnassignedText() = Text(stringResource(R.string.task_detail_unassigned))

@Composable
internal fun StartButtonLabel() = Text(stringResource(R.string.task_detail_btn_start))

@Composable
internal fun CompleteButtonLabel() = Text(stringResource(R.string.task_detail_btn_complete))

/**
 * The overflow icon gets a description for accessibility, unlike QualityCheckIcon, whose arrow has
 * none.
 */
@Composable
internal fun MoreIcon() = Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.task_detail_btn_more))
