/*
 * Builds the task details screen in Compose: a Scaffold wrapped in a modal bottom sheet, plus the
 * sheet bodies for comments, expenses, photo upload and task actions, a thumbnail strip with a
 * full-screen viewer, and an error dialog. TaskDetailsScreen owns the shared state: scaffold,
 * sheet, current modal, error-dialog flag and expense flag. It passes that state to
 * TaskDetailsScreenContent, and each sheet body reports back only through callbacks. openModal
 * records which modal to show before it starts the show animation, and closeModal clears focus
 * before it hides the sheet. Sheet value changes and error messages are collected for as long as
 * the screen stays composed, and a lifecycle pause closes any open sheet.
 */
package com.melbebex.android.tasklist.presentation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.PauseCircle
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.prironia.android.base.configuration.Environment
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import com.melbebex.android.tasklist.data.TaskExpense
import com.melbebex.android.tasklist.util.CurrencyInputField
import com.stfalcon.imageviewer.StfalconImageViewer
import core.compose.colorAttr
import core.compose.Fonts
import feature.base.IsoDateStringHelpers
import feature.tasklist.R
import feature.tasklist.presentation.TaskDetailsViewModel
import feature.tasklist.presentation.ui.ImageOverlayView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Renders one comment entry with the author in bold, a separator and the relative date. It shows
 * "???" when IsoDateStringHelpers.toRelativeDate gives null for the date string.
 */
@Composable
fun Comment(
    comment: String,
    author: String,
    date: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.size_2))
    ) {
        Row {
            Text(
                text = author,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "|", modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.size_1))
            )
            Text(
                text = IsoDateStringHelpers.toRelativeDate(date, LocalContext.current) ?: "???"
            )
        }

        // Both fontSize and style set a size here. Material Text merges its explicit parameters
        // over the style, so the body dimension wins over the title dimension.
        Text(
            text = comment,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.size_1)),
            fontSize = dimensionResource(R.dimen.body).value.sp,
            style = TextStyle(
                fontSize = dimensionResource(R.dimen.title).value.sp
            )
        )

    }
}

/**
 * Sheet body for writing a comment. The text lives only in this composable, so it starts empty
 * each time this branch of the sheet content enters composition.
 */
@Composable
private fun AddCommentModal(
    addComment: (String) -> Unit,
    closeModal: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    var comment by remember { mutableStateOf("") }
    // The effect runs once, after the first composition, so the focusRequester modifier on the
    // TextField is already attached when focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.size_2))
    ) {
        Text(
            text = stringResource(R.string.task_detail_add_comment_hint),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_2)),
            fontSize = dimensionResource(R.dimen.subtitle).value.sp,
            fontWeight = FontWeight.Bold
        )
        TextField(
            value = comment,
            onValueChange = { comment = it },
            modifier = Modifier.focusRequester(focusRequester).fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.size_2))
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            TextButton(
                onClick = {
                    closeModal()
                },
                content = { Text(text = stringResource(android.R.string.cancel)) }
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.size_1)))
            // Whitespace-only input keeps the button disabled, but accepted text goes out
            // untrimmed. For example, "  ok " is passed to addComment exactly as typed, and then
            // the sheet closes.
            Button(
                onClick = {
                    addComment(comment)
                    closeModal()
                },
                enabled = !comment.isBlank(),
                content = { Text(text = stringResource(android.R.string.ok)) }
            )
        }
    }
}

/**
 * Sheet body for entering an expense. The amount reported by CurrencyInputField is paired with the
 * task's country currency, or "EUR" when that chain is null, and submitted as a TaskExpense.
 */
@Composable
private fun AddExpensesModal(
    task: TaskDetailsQuery.Task,
    onSubmitExpenseAmount: (taskExpense: TaskExpense) -> Unit,
    closeModal: () -> Unit
) {
    // The value is seeded once from the task's existing expense, or 0.0 if there is none. Because
    // remember has no key, later changes to the task do not reset it while this body stays
    // composed.
    var expenseAmount by remember { mutableStateOf(task.expenses?.amount ?: 0.0) }
    val currency = task.location?.country?.currency ?: "EUR"
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.size_2))
    ) {
        Text(
            text = stringResource(R.string.task_detail_btn_add_expense),
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_2)),
            fontSize = dimensionResource(R.dimen.subtitle).value.sp,
            fontWeight = FontWeight.Bold
        )
        // The field receives the nullable currency directly, not the "EUR" fallback held in
        // currency. Each change it reports overwrites expenseAmount.
        CurrencyInputField(task.location?.country?.currency) { expenseAmount = it }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            TextButton(
                onClick = {
                   closeModal()
                },
                content = { Text(text = stringResource(android.R.string.cancel)) }
            )
            Spacer(Modifier.width(dimensionResource(R.dimen.size_1)))

            // The OK button is always enabled. If the field never reports a change, the seeded
            // value is submitted: an existing expense of 12.5 with no edit sends TaskExpense(12.5,
            // currency). The sheet is closed afterwards.
            Button(
                onClick = {
                    onSubmitExpenseAmount(
                        TaskExpense(
                            expenseAmount,
                            currency
                        )
                    )
                    closeModal()
                },
                content = { Text(text = stringResource(android.R.string.ok)) }
            )
        }

    }
}

/**
 * Offers two rows that forward to the gallery or camera callback. Closing the sheet is left to the
 * caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun UploadPhotoModal(pickFromGallery: () -> Unit, useCamera: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.size_2))
    ) {
        ListItem(modifier = Modifier.clickable { pickFromGallery() },
            icon = { Icon(Icons.Filled.Photo, null) },
            text = { Text(stringResource(R.string.common_upload_photo_from_gallery)) })
        ListItem(modifier = Modifier.clickable { useCamera() },
            icon = {
                Icon(
                    Icons.Filled.PhotoCamera,
                    null
                )
            },
            text = { Text(stringResource(R.string.common_upload_photo_from_camera)) })
    }
}

/**
 * The reject row calls abort and the stop row calls stop. Neither row closes the sheet here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TaskActionsModal(stop: () -> Unit, abort: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.size_2))
    ) {
        ListItem(modifier = Modifier.clickable { abort() },
            icon = { Icon(Icons.Rounded.Cancel, null) },
            text = { Text(stringResource(R.string.task_actions_reject)) })
        ListItem(modifier = Modifier.clickable { stop() },
            icon = { Icon(Icons.Rounded.PauseCircle, null) },
            text = { Text(stringResource(R.string.task_detail_stop_dialog_title)) })
    }
}


/**
 * Shows the task photos as a horizontally scrolling row of 120dp cropped thumbnails. Tapping one
 * opens a full-screen viewer over the whole list, starting at that photo, with an overlay for
 * delete and close.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun PhotoList(
    environment: Environment?,
    photos: List<Task.Photo>, deletePhoto: (String) -> Unit
) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.size_2))
            .horizontalScroll(rememberScrollState())
    ) {
        photos.forEachIndexed { index, photo ->
            val url = environment?.fmmAssetsUrl + photo.filename
            GlideImage(
                model = url,
                modifier = Modifier
                    .size(120.dp)
                    .padding(end = dimensionResource(R.dimen.size_2))
                    .clickable {
                        val overlayView = ImageOverlayView(context)
                        overlayView.updatePhoto(photos[index])
                        // viewer stays null until show() returns. The change listener captures
                        // this variable, so it only rebinds delete once the viewer exists.
                        var viewer: StfalconImageViewer<Task.Photo>? = null
                        // This tracks the position the listener last reported, so the binding
                        // after show() targets whichever photo is on screen at that moment.
                        var currentIndex = index
                        val view = StfalconImageViewer
                            .Builder<Task.Photo>(context, photos) { view, image ->
                                Glide.with(context).load(environment?.fmmAssetsUrl + image.filename)
                                    .into(view)
                            }
                            .withStartPosition(index)
                            .withOverlayView(overlayView)
                            .withImageChangeListener { position ->
                                currentIndex = position
                                // The overlay content follows every swipe, even while viewer is
                                // still null.
                                overlayView.updatePhoto(photos[position])
                                viewer?.let {
                                    // Delete is rebound to the photo now displayed. For example,
                                    // swiping from index 0 to 2 makes delete act on photos[2] in
                                    // this viewer.
                                    overlayView.onDelete = photoDeleteHandler(deletePhoto, photos[position], it)
                                }
                            }
                            .show()
                        viewer = view
                        // This binding covers any listener call that happened before viewer was
                        // assigned, using the index that call recorded.
                        overlayView.onDelete = photoDeleteHandler(deletePhoto, photos[currentIndex], view)
                        overlayView.onClose = photoCloseHandler(view)
                    },
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
    }
}

/**
 * Material alert dialog sized to 80% of the width, with a single OK button.
 * usePlatformDefaultWidth = false lets the fillMaxWidth(0.8f) modifier set the width instead of
 * the platform default. A back press or an outside tap calls onDismissRequest, and OK calls
 * onConfirmation. Whether the dialog stays shown is up to the caller.
 */
@Composable
fun ErrorDialog(
    dialogTitle: String,
    dialogSubTitle: String,
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirmation() },
                content = { Text(text = stringResource(R.string.dialog_ok)) }
            )
        },
        modifier = Modifier.fillMaxWidth(0.8f),
        title = {
            Text(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_1)),
                text = dialogTitle,
                color = colorAttr(R.attr.colorSecondary),
                fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
                fontFamily = Fonts.robotoBold,
            )
        },
        text = {
            Text(
                text = dialogSubTitle,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.size_1p5)),
                color = colorAttr(R.attr.colorAccent),
                fontSize = dimensionResource(R.dimen.size_2).value.sp,
                fontFamily = Fonts.robotoRegular,
            )
        },
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_2)),
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            decorFitsSystemWindows = true,
            usePlatformDefaultWidth = false,
        )
    )
}

/**
 * Root of the screen. It wires the pull-to-refresh, scaffold and bottom-sheet state, and routes
 * each modal's callbacks to the parameters supplied by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TaskDetailsScreen(
    viewModel: TaskDetailsViewModel,
    environment: Environment?,
    task: TaskDetailsQuery.Task?,
    isLoading: Boolean,
    isPhotoUploading: Boolean,
    errors: SharedFlow<String>,
    startQualityCheckFormActivity: () -> Unit,
    startDamageActivity: (taskId: String) -> Unit,
    startCarvalooTab: (taskId: String) -> Unit,
    startCameraActivity: () -> Unit,
    startGalleryActivity: () -> Unit,
    addComment: (text: String) -> Unit,
    start: () -> Unit,
    deletePhoto: (id: String) -> Unit,
    complete: () -> Unit,
    refresh: () -> Unit,
    onSubmitExpenseAmount: (taskExpense: TaskExpense) -> Unit,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The refresh indicator follows isLoading, and a pull calls refresh.
    val refreshState = rememberPullRefreshState(
        refreshing = isLoading,
        onRefresh = refresh
    )

    val scaffoldState = rememberScaffoldState()
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    val scope = rememberCoroutineScope()
    // Holds which sheet body to render, starting at None. A null value matches no branch in
    // sheetContent, so the sheet would be empty.
    val currentBottomSheetModal = remember { mutableStateOf<BottomSheetModal?>(BottomSheetModal.None) }
    val showErrorDialog = remember { mutableStateOf(false) }
    // Shared with the screen content so the content can tell that an expense has been submitted
    // during this composition's lifetime.
    val hasSetExpenseAmount = remember { mutableStateOf(false) }

    // Marks that an expense was submitted before passing it on
    val onSubmitExpenseAmountCustom: (taskExpense: TaskExpense) -> Unit = remember(onSubmitExpenseAmount) {
        { expense ->
            hasSetExpenseAmount.value = true
            onSubmitExpenseAmount(expense)
        }
    }

    // Closes the sheet and clears focus whenever the owner pauses. The observer is removed on
    // dispose, or when a new lifecycleOwner restarts the effect, so an old owner keeps no
    // reference to it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> closeModal(scope, focusManager, bottomSheetState)
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    LaunchedEffect(Unit) {
        // snapshotFlow emits each distinct settled value of the sheet. The collector receives the
        // current-modal state so it can react to sheet changes.
        snapshotFlow { bottomSheetState.currentValue }
            .collect(bottomSheetModalCollector(currentBottomSheetModal))
    }

    LaunchedEffect(Unit) {
        // Collects the error stream for as long as the screen stays composed, handing each message
        // to errorCollector with the scaffold state.
        errors.collect(errorCollector(scaffoldState))
    }

    ModalBottomSheetLayout(
        content = {
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = { taskDetailsTopBar(task, context) },
                snackbarHost = { SnackbarHost(hostState = it, modifier = Modifier) },
                content = { TaskDetailsScreenContent(
                    showErrorDialog,
                    task,
                    isLoading,
                    refreshState,
                    startQualityCheckFormActivity,
                    isPhotoUploading,
                    context,
                    startDamageActivity,
                    startCarvalooTab,
                    viewModel,
                    scope,
                    currentBottomSheetModal,
                    bottomSheetState,
                    environment,
                    deletePhoto,
                    hasSetExpenseAmount,
                    start,
                    complete,
                    scaffoldState,
                )(it) }
            )
        },
        sheetContent = {
            when {
                // AddComment and AddExpenses are matched by type, and the other modals by
                // equality. The first matching branch decides the sheet body.
                currentBottomSheetModal.value is BottomSheetModal.AddComment
                -> AddCommentModal(
                    addComment = addComment,
                    closeModal = { closeModal(scope, focusManager, bottomSheetState) }
                )

                currentBottomSheetModal.value == BottomSheetModal.UploadPhoto
                -> UploadPhotoModal(startGalleryActivity, startCameraActivity)


                // With no task loaded, this branch renders nothing, so the sheet shows no content.
                currentBottomSheetModal.value is BottomSheetModal.AddExpenses
                -> task?.let {
                    AddExpensesModal(
                        it,
                        onSubmitExpenseAmount = onSubmitExpenseAmountCustom,
                        closeModal = { closeModal(scope, focusManager, bottomSheetState) }
                    )
                }

                currentBottomSheetModal.value == BottomSheetModal.TaskActions
                -> TaskActionsModal(
                    stop = taskActionStop(context, task), abort = taskActionAbort(context, task)
                )

                // Placeholder body used while no modal has been chosen.
                currentBottomSheetModal.value == BottomSheetModal.None
                -> Text("Nothing to see")
            }
        },
        sheetState = bottomSheetState,
    )
}

/**
 * Sets the modal before the show animation starts, so the sheet composes the right body as it
 * appears. show() suspends, so it runs in a coroutine launched on the receiver scope.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun CoroutineScope.openModal(
    currentBottomSheetModal: MutableState<BottomSheetModal?>,
    bottomSheetState: ModalBottomSheetState, modal: BottomSheetModal
) {
    currentBottomSheetModal.value = modal
    launch {
        bottomSheetState.show()
    }
}

/**
 * Focus is cleared before hide() so an active text field is released before the sheet animates
 * away. Both steps run in one launched coroutine because hide() suspends. currentBottomSheetModal
 * is left unchanged.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun closeModal(
    scope: CoroutineScope, focusManager: FocusManager, bottomSheetState: ModalBottomSheetState
) {
    scope.launch {
        focusManager.clearFocus()
        bottomSheetState.hide()
    }
}
