/*
 * Fills one task row, held in a TaskItemBinding, from a TaskData, with bind handing straight to
 * doBind, which sets texts, visibilities, spans and tints in one pass. Each call resets the row
 * click listener, the comment line and the tints, so a view reused for another task keeps none of
 * those from before. Clicks on the row and on the target zone go to VehicleActions with the task.
 * A task whose canBeDoneByCurrentUser is false gets no row click and is drawn in grey.
 */
package feature.base

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.view.isVisible

import com.prironia.android.base.model.TaskPriority
import com.prironia.android.designsystem.view.context

import core.vehicles.TaskData
import core.vehicles.VehicleActions

import feature.base.databinding.TaskItemBinding
import feature.tasklist.util.stripRepeatingWhitespaces

@Deprecated("Compose instead")
class TaskItemBinder(private val actions: VehicleActions) {

    fun bind(binding: TaskItemBinding, task: TaskData) {
        doBind(binding, task)
    }

    private fun doBind(binding: TaskItemBinding, task: TaskData) {
        val context = binding.root.context
        // A null flag counts as allowed. Only an explicit false leaves the row without a listener,
        // and passing null clears a listener left from a task bound before.
        if (task.canBeDoneByCurrentUser != false) {
            binding.root.setOnClickListener { actions.taskClicked(task) }
        } else {
            binding.root.setOnClickListener(null)
        }

        binding.txtTaskName.text = task.taskType?.displayName

        binding.txtTaskStarted.isEnabled = false

        binding.txtTaskAge.text =
            task.createdAt?.let { IsoDateStringHelpers.toRelativeDate(it, context) } ?: ""

        val comments = task.comments
        val lastComment = comments?.lastOrNull()?.comment
        // With null comments this reads "(null)". Then lastComment is null too, so the apply block
        // adds no span and the view is hidden below.
        val numberOfCommentsText = "(" + comments?.size + ")"
        val completeText = "$lastComment\u2002- $numberOfCommentsText"
        binding.txtTaskComment.text = SpannableString(completeText).apply {
            lastComment ?: return@apply

            // Starts one before the bracket, so the space before it is styled too. For lastComment
            // "Hi" with 3 comments, the text is 8 characters: H, i, en space, hyphen, space,
            // "(3)". The range then runs from 4 to 8.
            val startOfNumber = completeText.length - numberOfCommentsText.length - 1
            val endOfNumber = completeText.length

            setSpan(StyleSpan(Typeface.BOLD_ITALIC), startOfNumber, endOfNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val numberTextSize = binding.context.resources.getDimension(R.dimen.body_small).toInt()
            setSpan(AbsoluteSizeSpan(numberTextSize), startOfNumber, endOfNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The comment icon replaces the character right after the last comment
            val icon = ContextCompat.getDrawable(binding.context, R.drawable.ic_comment_chat_16_no_margin)
            if (icon != null) {
                icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                // A drawable without bounds has zero size in an ImageSpan, so its intrinsic size
                // is set first. In the "Hi" example the span covers index 3 to 4, the hyphen after
                // the en space.
                setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), lastComment.length + 1, lastComment.length + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding.txtTaskComment.visibility = if (lastComment == null) View.GONE else View.VISIBLE

        binding.txtBookingDuration.visibility = if (task.booking == null) View.GONE else View.VISIBLE
        val bookedForDate = task.booking?.bookedForDate
        val bookedUntilDate = task.booking?.bookedUntilDate
        // With a booking but a missing date, the label still shows, followed by an empty bold
        // part.
        val bookingRange = if (bookedForDate != null && bookedUntilDate != null) {
            IsoDateStringHelpers.formatTimeRange(bookedForDate, bookedUntilDate)
        } else {
            ""
        }
        binding.txtBookingDuration.text = SpannableStringBuilder()
            .append(binding.txtBookingDuration.context.getString(R.string.label_task_booking_range))
            .append(" ")
            .bold { append(bookingRange) }

        // Only CRITICAL and HIGH each show their icon. Any other priority hides both.
        if (task.priority != null) {
            binding.ivPriorityCritical.isVisible = task.priority == TaskPriority.CRITICAL
            binding.ivPriorityHigh.isVisible = task.priority == TaskPriority.HIGH
        }

        // A booking takes the place of the due date, so the due date shows only when there is no
        // booking.
        binding.txtDueDate.isVisible = task.dueDate != null && task.booking == null
        binding.txtDueDate.text = task.dueDate?.let { dueDate ->
            SpannableStringBuilder()
                .append(binding.context.getString(R.string.label_task_due_date))
                .append(" ")
                .bold { append(IsoDateStringHelpers.localizeDateTime(dueDate)) }
        }

        // The line shows only for the status string "ACTIVE". Without startedAt, the label is
        // filled with an empty string.
        binding.txtTaskStarted.isVisible = task.status == "ACTIVE"
        val startedAtDateRelative = task.startedAt?.let { IsoDateStringHelpers.toRelativeDate(it, context) }
        binding.txtTaskStarted.text = context.getString(R.string.label_task_started, startedAtDateRelative ?: "").stripRepeatingWhitespaces()

        val grayedOutTextColor = context.getColor(R.color.gray_60)

        // Due date, booking and target zone stay out of the grey.
        if (task.canBeDoneByCurrentUser == false) {
            arrayOf(
                binding.txtTaskName,
                binding.txtTaskStarted,
                binding.txtTaskAge,
                binding.txtTaskComment,
                binding.ivPriorityCritical,
                binding.ivPriorityHigh
            ).forEach {
                when (it) {
                    is TextView -> {
                        it.setTextColor(grayedOutTextColor)
                        it.compoundDrawables.filterNotNull().forEach { compoundDrawable ->
                            compoundDrawable.setTint(grayedOutTextColor)
                        }
                    }
                    is ImageView -> {
                        // mutate gives this view its own drawable state, so the tint does not
                        // reach other views drawing the same resource.
                        it.drawable.mutate().setTint(grayedOutTextColor)
                    }
                }
            }
        } else {
            // A recycled row drops the grey of a task bound before: the due date is never greyed.
            arrayOf(binding.txtTaskName, binding.txtTaskStarted, binding.txtTaskAge, binding.txtTaskComment).forEach {
                it.setTextColor(binding.txtDueDate.textColors)
                it.compoundDrawables.filterNotNull().forEach { compoundDrawable -> compoundDrawable.setTintList(null) }
            }
            // These drawables are mutated, as in the grey branch, before their tint is cleared.
            arrayOf(binding.ivPriorityCritical, binding.ivPriorityHigh).forEach { it.drawable.mutate().setTintList(null) }
        }

        binding.txtTargetZone.isVisible = task.metadata?.reLoOptName != null
        binding.txtTargetZone.text = task.metadata?.reLoOptName
        // The listener is set whether or not the zone line is shown, and stays active for greyed
        // tasks too.
        binding.txtTargetZone.setOnClickListener { actions.targetZoneClick(task) }
    }

}
