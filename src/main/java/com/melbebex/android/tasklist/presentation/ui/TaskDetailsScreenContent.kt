/*
 * Renders the details screen for one task as a Compose layout: an error dialog, a scrollable
 * column of sections built from the task's fields, a toolbar of actions pinned below it, and a
 * pull-to-refresh indicator. The class is built with every value and callback it needs, then
 * called like a function with the scaffold's inner padding. A handful of flags worked out at the
 * top of the task block decide which sections, rows and buttons appear. Taps are not handled here
 * but handed to the passed-in lambdas or to helper composables that share the coroutine scope, the
 * bottom sheet state and the mutable state holders. showErrorDialog, hasSetExpenseAmount and
 * currentBottomSheetModal are shared MutableState that this content reads, writes or passes on.
 */
package com.melbebex.android.tasklist.presentation.ui

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.prironia.android.base.configuration.Environment
import com.melbebex.android.graphql.TaskDetailsQuery
import com.melbebex.android.graphql.fragment.Task
import core.compose.colorAttr
import core.compose.Green
import core.fleet.data.TaskPriority
import core.fleet.data.TaskStatus
import feature.base.IsoDateStringHelpers
import feature.base.toRelativeString
import feature.tasklist.presentation.TaskDetailsViewModel
import feature.tasklist.presentation.ui.component.DrawableWithText
import feature.tasklist.presentation.ui.component.FoldableText
import feature.tasklist.presentation.ui.component.SectionHeader
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the inputs for one composition of the screen; task may be null while nothing has loaded,
 * and the three MutableState fields are shared with helpers that change them.
 */
internal class TaskDetailsScreenContent(
    private val showErrorDialog: MutableState<Boolean>,
    private val task: TaskDetailsQuery.Task?,
    private val isLoading: Boolean,
    private val refreshState: PullRefreshState,
    private val startQualityCheckFormActivity: () -> Unit,
    private val isPhotoUploading: Boolean,
    private val context: Context,
    private val startDamageActivity: (String) -> Unit,
    private val startCarvalooTab: (String) -> Unit,
    private val viewModel: TaskDetailsViewModel,
    private val scope: CoroutineScope,
    private val currentBottomSheetModal: MutableState<BottomSheetModal?>,
    private val bottomSheetState: ModalBottomSheetState,
    private val environment: Environment?,
    private val deletePhoto: (String) -> Unit,
    private val hasSetExpenseAmount: MutableState<Boolean>,
    private val start: () -> Unit,
    private val complete: () -> Unit,
    private val scaffoldState: ScaffoldState,
) {

    /**
     * Builds the whole screen; when task is null only the error dialog (if raised) and the refresh
     * indicator are shown.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Children are drawn in order, so the refresh indicator added last sits on top of the task
        // content.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The dialog stays up while the flag is true; both dismissing and confirming only
            // clear it, and the same flag is handed to AddCommentButton and UploadPhotoButton.
            if (showErrorDialog.value) {
                ErrorDialog(
                    dialogTitle = stringResource(feature.tasklist.R.string.error_generic_title),
                    dialogSubTitle = stringResource(feature.tasklist.R.string.error_task_assigned_to_another_agent),
                    onDismissRequest = { showErrorDialog.value = false },
                    onConfirmation = { showErrorDialog.value = false },
                )
            }
            // Inside run the receiver is the query's task, so bare names such as
            // taskCompletionCriteriaStatuses, qualityCheckForm, vehicle, expenses and location
            // come from it, while currentTask is its Task fragment.
            task?.run {
                val currentTask = fragments.task

                // Comparing with true treats a null task type or a null flag as false.
                val isDamageInspectionTask = currentTask.taskType?.isDamageInspectionType == true

                // True only for a non-null list with at least one entry.
                val requirementsAvailable = !taskCompletionCriteriaStatuses.isNullOrEmpty()

                // A quality check without a form counts as false here, which is what later makes
                // the non-null assertion on qualityCheckForm hold.
                val isQualityCheckWithForm =
                    currentTask.taskType?.isQualityCheckType == true && qualityCheckForm != null
                // Status is compared as text against the enum's toString(), so the requirements
                // rows show only for an active quality check that has a form.
                val showRequirements = isQualityCheckWithForm &&
                    TaskStatus.ACTIVE.toString() == currentTask.status

                // Missing values count as zero; for example no photos and minPhotos 3 gives 0 >=
                // 3, false, so the photos-required row appears, while a null minPhotos makes this
                // always true.
                val hasEnoughPhotos = (currentTask.photos?.size ?: 0) >= (currentTask.taskType?.minPhotos ?: 0)

                val hasExpenseCapabilities = currentTask.taskType?.canHaveExpenses == true
                // Expenses are only demanded while the task is active and its type allows them.
                val mustHaveExpenses = hasExpenseCapabilities &&
                    currentTask.status == TaskStatus.ACTIVE.toString()
                // A null assignee or a null isCurrentUser both count as not the current user.
                val assignedToCurrentUser = currentTask.assignedTo?.isCurrentUser ?: false
                // Assignment is judged by the presence of an assignee id, independently of
                // isCurrentUser; the two flags pick one of three assignment rows further down.
                val taskHasBeenAssigned = currentTask.assignedTo?.id != null

                // pullRefresh sends drag gestures to refreshState, the same state the indicator
                // reads; inside, the weighted scroll column takes the height left after the
                // unweighted toolbar row, keeping the toolbar at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .pullRefresh(refreshState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // begin scrollable content area
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Header block with the title, instruction, workshop button and time
                        // information, padded on all sides with a smaller bottom gap.
                        Column(
                            modifier = Modifier.padding(
                                start = dimensionResource(id = feature.tasklist.R.dimen.size_2),
                                top = dimensionResource(id = feature.tasklist.R.dimen.size_2),
                                end = dimensionResource(id = feature.tasklist.R.dimen.size_2),
                                bottom = dimensionResource(id = feature.tasklist.R.dimen.size_1),
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // A missing task type shows an empty title rather than nothing.
                            Text(
                                text = currentTask.taskType?.displayName ?: "",
                                fontSize = 32.sp,
                                fontWeight = FontWeight.Bold,
                            )

                            // Blank or missing instructions are skipped entirely instead of
                            // showing an empty foldable block.
                            currentTask.taskType?.instruction?.takeIf { it.isNotBlank() }?.let { instruction ->
                                FoldableText(
                                    text = instruction,
                                    modifier = Modifier.padding(vertical = dimensionResource(id = feature.tasklist.R.dimen.size_2)),
                                )
                            }

                            // The workshop button appears only when the task type explicitly
                            // enables it; the click opens the workshop with this screen's context.
                            if (currentTask.taskType?.showWorkshopInfo == true) {
                                OutlinedButton(
                                    onClick = { openWorkshop(context) },
                                    modifier = Modifier.padding(
                                        bottom = dimensionResource(id = feature.tasklist.R.dimen.size_1),
                                    ),
                                ) {
                                    WorkshopButtonLabel()
                                }
                            }

                            // Both booking dates are asserted non-null with !!, so a booking
                            // present with either date missing throws during composition.
                            currentTask.booking?.let { booking ->
                                DrawableWithText(
                                    drawableId = feature.tasklist.R.drawable.ic_radartime,
                                    text = IsoDateStringHelpers.formatTimeRange(
                                        booking.bookedForDate!!,
                                        booking.bookedUntilDate!!,
                                    ),
                                )
                            }

                            // Builds the label, a space and the localized date; startIndex is
                            // taken after the label so the span covers only the date part.
                            currentTask.dueDate?.let { dueDate ->
                                val spannableBuilder = SpannableStringBuilder()
                                    .append(stringResource(id = feature.tasklist.R.string.label_task_due_date))
                                    .append(" ")

                                // the localized due date is set in bold
                                val startIndex = spannableBuilder.length
                                spannableBuilder.append(IsoDateStringHelpers.localize(dueDate))

                                spannableBuilder.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    startIndex,
                                    spannableBuilder.length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                )

                                DrawableWithText(
                                    feature.tasklist.R.drawable.ic_timer,
                                    spannableBuilder.toString(),
                                )
                            }

                            // The started line appears only for an active task that has a start
                            // time; if the relative date cannot be produced the text argument
                            // falls back to an empty string.
                            if (currentTask.status == TaskStatus.ACTIVE.toString()) {
                                currentTask.startedAt?.let { startedAt ->
                                    DrawableWithText(
                                        feature.tasklist.R.drawable.ic_clock,
                                        stringResource(
                                            id = feature.tasklist.R.string.label_task_started,
                                            IsoDateStringHelpers.toRelativeDate(startedAt, LocalContext.current) ?: "",
                                        ),
                                        textColor = Green,
                                        drawableTint = Green,
                                    )
                                }
                            }
                        }
                        // Separates the header block from the sections that follow.
                        Divider()

                        // The relocation section exists only when the metadata carries a reloopt
                        // value; also is used for its side effect and its result is discarded.
                        currentTask.metadata?.reloopt?.also { relocation ->
                            SectionHeader(
                                title = stringResource(id = feature.tasklist.R.string.task_detail_relocation_zone),
                                rightContent = {
                                    RelocationZoneHeaderContent()
                                },
                            )

                            // The whole row is clickable and opens the zone with the full task
                            // fragment and the context.
                            Column(
                                modifier = Modifier.clickable { openRelocationZone(currentTask, context) },
                            ) {
                                DrawableWithText(
                                    drawableId = feature.tasklist.R.drawable.ic_locate_32,
                                    text = relocation.name,
                                )
                            }
                        }
                        // Any one of three conditions shows the section; for example a damage
                        // inspection with no criteria still shows the header and closing divider
                        // with no rows between them.
                        if (showRequirements || isDamageInspectionTask || requirementsAvailable) {
                            SectionHeader(
                                title = stringResource(id = feature.tasklist.R.string.task_detail_requirements),
                                rightContent = {
                                    RequirementsHeaderContent()
                                },
                            )
                            // The VIN may be null when the vehicle or its VIN is missing; it is
                            // passed on unchanged to both tap handlers.
                            val vin = vehicle?.vin
                            taskCompletionCriteriaStatuses?.forEach {
                                // Operands are matched as exact strings; only the two known ones
                                // get a trailing label and a tap action, any other operand is a
                                // plain row.
                                when (it.operand) {
                                    "unconfirmedVitIssues" -> {
                                        ListItem(
                                            text = { CriteriaText(it) },
                                            trailing = { VitIssuesText() },
                                            modifier = Modifier
                                                .clickable {
                                                    // Tapping hands the VIN and the damage launcher to
                                                    // openVitIssues.
                                                    openVitIssues(vin, startDamageActivity)
                                                },
                                        )
                                    }
                                    "newVitCarvalooEvents" -> {
                                        ListItem(
                                            text = { CriteriaText(it) },
                                            trailing = { CarvalooEventsText() },
                                            modifier = Modifier
                                                .clickable {
                                                    // Tapping hands the VIN and the tab launcher to
                                                    // openCarvalooEvents.
                                                    openCarvalooEvents(vin, startCarvalooTab)
                                                },
                                        )
                                    }
                                    else -> {
                                        ListItem(
                                            text = { CriteriaText(it) },
                                        )
                                    }
                                }
                            }
                            if (showRequirements) {
                                // Safe to assert here because showRequirements is only true when
                                // qualityCheckForm was non-null.
                                val form = qualityCheckForm!!
                                // Null entries count as unanswered, and all() on an empty form
                                // returns true; for example entries [answered, null] give false.
                                val isQualityCheckFormFulfilled =
                                    form.all { it?.answer != null }

                                // QualityCheckIndicator is built with the fulfilled flag and
                                // invoked at once to draw the row text.
                                ListItem(
                                    text = { QualityCheckIndicator(isQualityCheckFormFulfilled)() },
                                    trailing = { QualityCheckIcon() },
                                    modifier = Modifier.clickable {
                                        // Tapping starts the quality check form through the
                                        // launcher passed into this class.
                                        openQualityCheck(startQualityCheckFormActivity)
                                    },
                                )
                            }
                            // Closes the requirements section whichever of its rows were shown.
                            Divider()
                        }

                        // The comments header is always shown; AddCommentButton is built with the
                        // assignment flags, the error flag and the sheet state, then invoked
                        // immediately to draw it.
                        SectionHeader(
                            title = stringResource(id = feature.tasklist.R.string.task_detail_comments),
                            rightContent = {
                                AddCommentButton(
                                    viewModel,
                                    taskHasBeenAssigned,
                                    assignedToCurrentUser,
                                    showErrorDialog,
                                    scope,
                                    currentBottomSheetModal,
                                    bottomSheetState,
                                )()
                            },
                        )
                        // Comments are drawn in reverse list order; null entries or fields become
                        // empty strings, and the divider is added only when there is at least one
                        // comment.
                        currentTask.comments?.takeIf { it.isNotEmpty() }?.let { comments ->
                            comments.reversed().forEach { comment ->
                                Comment(
                                    comment = comment?.comment ?: "",
                                    author = comment?.createdBy?.profile?.fullName ?: "",
                                    date = comment?.createdAt ?: "",
                                )
                            }
                            Divider()
                        }

                        // The pictures header is always shown and its upload button receives the
                        // same assignment flags and shared state as the comment button.
                        SectionHeader(
                            title = stringResource(id = feature.tasklist.R.string.task_detail_pictures),
                            rightContent = {
                                UploadPhotoButton(
                                    viewModel,
                                    taskHasBeenAssigned,
                                    assignedToCurrentUser,
                                    showErrorDialog,
                                    scope,
                                    currentBottomSheetModal,
                                    bottomSheetState,
                                )()
                            },
                        )

                        // While an upload runs, a fixed-height spinner replaces the photo list
                        // rather than being added to it.
                        if (isPhotoUploading) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(
                                        dimensionResource(id = feature.tasklist.R.dimen.size_20),
                                    ),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(
                                        dimensionResource(id = feature.tasklist.R.dimen.size_3),
                                    ),
                                    color = colorAttr(id = feature.tasklist.R.attr.colorSecondary),
                                )
                            }
                            Divider()
                        } else {
                            // Null entries are dropped before the list is drawn, and the
                            // environment is passed on even when it is null.
                            currentTask.photos?.takeIf { it.isNotEmpty() }?.let { photos ->

                                PhotoList(environment, photos.filterNotNull(), deletePhoto)

                                Divider()
                            }
                        }

                        // Shown whenever the photo count is below the type's minimum, whatever the
                        // task's status.
                        if (!hasEnoughPhotos) {
                            ListItem(
                                text = {
                                    PhotosRequiredText(currentTask)
                                },
                            )
                            Divider()
                        }

                        // Expenses appear only for the current assignee of an active task whose
                        // type allows expenses.
                        if (taskHasBeenAssigned && assignedToCurrentUser && mustHaveExpenses) {
                            // Starts as the reminder text and is replaced only when an amount
                            // exists.
                            var expenseValue = stringResource(id = feature.tasklist.R.string.task_detail_expenses_reminder)

                            // For example amount 12.5 with no country currency gives "12.50 EUR";
                            // String.format uses the default locale, so the decimal separator can
                            // differ. The flag is set true during composition and this content
                            // never sets it back to false.
                            if (expenses?.amount != null) {
                                expenseValue = "${String.format("%.2f ", expenses?.amount)}${
                                    location?.country?.currency ?: "EUR"
                                }"

                                hasSetExpenseAmount.value = true
                            }

                            SectionHeader(
                                title = stringResource(id = feature.tasklist.R.string.task_detail_expenses),
                                rightContent = {
                                    ExpensesHeaderContent(scope, currentBottomSheetModal, bottomSheetState)
                                },
                            )

                            // Fixes the final text in a val before the ListItem lambda captures
                            // it.
                            val value = expenseValue

                            ListItem(
                                text = { ExpenseValueText(value, this@run) },
                            )
                            Divider()
                        }

                        // The details header is always shown, followed by the priority, status,
                        // creation and assignment rows.
                        SectionHeader(
                            title = stringResource(id = feature.tasklist.R.string.task_detail_details),
                            rightContent = {
                                DetailsHeaderContent()
                            },
                        )

                        // Only the HIGH and CRITICAL priority values add a row; any other value,
                        // including null, adds nothing.
                        when (currentTask.taskType?.defaultPriority) {
                            TaskPriority.HIGH.priority -> {
                                ListItem(
                                    text = { HighPriorityText() },
                                )
                                Divider()
                            }
                            TaskPriority.CRITICAL.priority -> {
                                ListItem(
                                    text = { CriticalPriorityText() },
                                )
                                Divider()
                            }
                        }

                        // Rejected tasks get an extra row, again matched by comparing the status
                        // text with the enum's toString().
                        if (currentTask.status == TaskStatus.REJECT.toString()) {
                            ListItem(
                                text = { RejectedText() },
                            )
                            Divider()
                        }

                        // A missing or unparsable creation date leaves the created row with an
                        // empty time string.
                        val taskCreationTime = currentTask.createdAt?.let { createdAt ->
                            IsoDateStringHelpers.toDate(createdAt)?.toRelativeString(context)
                        } ?: ""
                        ListItem(
                            text = { CreatedText(taskCreationTime) },
                        )
                        Divider()

                        // Exactly one of the three assignment rows appears; an assignee with an id
                        // but isCurrentUser null or false falls into the next case.
                        if (taskHasBeenAssigned && assignedToCurrentUser) {
                            ListItem(
                                text = { AssignedToMeText() },
                            )
                            Divider()
                        }

                        // Assigned, but not to the current user.
                        if (taskHasBeenAssigned && !assignedToCurrentUser) {
                            ListItem(
                                text = { AssignedToOtherText() },
                            )
                            Divider()
                        }

                        // No assignee id, even if an assignee object exists without one.
                        if (!taskHasBeenAssigned) {
                            ListItem(
                                text = { UnassignedText() },
                            )
                            Divider()
                        }

                        // Leaves space at the end of the scroll area so the last row can be
                        // scrolled clear of the toolbar.
                        Spacer(Modifier.height(dimensionResource(id = feature.tasklist.R.dimen.size_6)))
                    }
                    // end scrollable content area

                    // begin toolbar action buttons
                    if (currentTask.assignedTo?.isCurrentUser == true) {
                        // The toolbar sits outside the scroll column, so it stays visible, and
                        // only appears when the task is assigned to the current user.
                        Row(
                            modifier = Modifier.padding(
                                dimensionResource(id = feature.tasklist.R.dimen.size_2),
                            ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // The assignedTo check is already implied by the enclosing condition;
                            // the start button appears only for an open task.
                            val showStartButton = currentTask.status == TaskStatus.OPEN.toString() &&
                                currentTask.assignedTo != null
                            // Status can hold only one value, so the start button and the
                            // complete/more buttons never appear together.
                            val showCompleteButtonAndOtherButtons =
                                currentTask.status == TaskStatus.ACTIVE.toString()

                            if (showStartButton) {
                                // Start forwards straight to the passed-in callback with no checks
                                // here.
                                Button(
                                    onClick = start,
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    StartButtonLabel()
                                }
                            }

                            if (showCompleteButtonAndOtherButtons) {
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // The click builds CompleteTaskClick with the task, the
                                    // expense requirement, the expense flag and the shared UI
                                    // state, then invokes it; whether complete actually runs is
                                    // decided there.
                                    Button(
                                        onClick = {
                                            CompleteTaskClick(
                                                this@run,
                                                mustHaveExpenses,
                                                scope,
                                                complete,
                                                hasSetExpenseAmount,
                                                scaffoldState,
                                                context,
                                                currentBottomSheetModal,
                                                bottomSheetState,
                                            )()
                                        },
                                        modifier = Modifier
                                            .weight(1.0f),
                                    ) {
                                        CompleteButtonLabel()
                                    }

                                    // Fixed gap between the weighted complete button and the icon
                                    // button.
                                    Spacer(
                                        modifier = Modifier.width(
                                            dimensionResource(
                                                id = feature.tasklist.R.dimen.size_1,
                                            ),
                                        ),
                                    )

                                    // The more button builds TaskActionsClick with the scope and
                                    // the shared bottom sheet state and invokes it.
                                    IconButton(
                                        onClick = {
                                            TaskActionsClick(scope, currentBottomSheetModal, bottomSheetState)()
                                        },
                                    ) {
                                        MoreIcon()
                                    }
                                }
                            }
                        }
                    }
                    // end toolbar action buttons
                }
            }
            // Shown even when task is null, so a refresh can still be seen while nothing has
            // loaded; refreshing mirrors isLoading.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
        }
    }
}
