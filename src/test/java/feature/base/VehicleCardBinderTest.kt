/*
 * Binds vehicle cards and task rows against a themed context, a clock frozen at one instant and a
 * distance formatter that prints whole meters. It checks the texts, visibility and click routing.
 * VehicleActions records each click as a short string in order, so a test can tell which action
 * fired and with what argument. Tasks come from one helper where only id, due date, booking and
 * the may-do flag vary, and every card is bound with expandable and expanded off.
 */
package feature.base

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.prironia.android.base.model.TaskPriority
import common.cow.misc.IsaOperationState
import common.ux.DataFormatting
import core.vehicles.AssignmentData
import core.vehicles.BookingData
import core.vehicles.TaskData
import core.vehicles.TaskTypeData
import core.vehicles.VehicleActions
import core.vehicles.VehicleData
import feature.base.databinding.TaskItemBinding
import feature.base.databinding.VehicleCardBinding
import lib.util.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.Instant

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VehicleCardBinderTest {

    /**
     * Wraps the application in the app theme before the layouts are inflated from it.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ISATheme)
    private val now = Instant.parse("2024-03-05T10:00:00Z")
    private val clock = object : Clock() {
        override fun instant() = now
    }
    private val formatting = object : DataFormatting {
        // 1200f becomes 1200 m; any fraction is cut off by toInt.
        override fun formatMeters(meters: Float?) = "${meters?.toInt()} m"
    }
    private val clicks = mutableListOf<String>()
    private val actions = object : VehicleActions {
        override fun vehicleClicked(vin: String) { clicks += "vehicle $vin" }
        override fun taskClicked(task: TaskData) { clicks += "task ${task.id}" }
        override fun addTaskClicked(vin: String, tasks: List<TaskData>) { clicks += "add $vin" }
        override fun addressClicked(lat: Double, lon: Double) { clicks += "address $lat,$lon" }
        override fun acceptClicked(vin: String, onVehicleAction: () -> Unit) { clicks += "accept $vin" }
        override fun backToPoolClicked(vin: String, onVehicleAction: () -> Unit) { clicks += "pool $vin" }
        override fun targetZoneClick(task: TaskData) { clicks += "zone ${task.id}" }
    }

    /**
     * Every task belongs to VIN1, is OPEN and has HIGH priority, and its type name is built from
     * its id, so task a is named Clean a.
     */
    private fun task(id: String, dueDate: Instant?, booking: BookingData? = null, canBeDone: Boolean? = null) = TaskData(
        id = id, vehicleId = "VIN1", createdAt = null,
        taskType = TaskTypeData(id, null, false, "Clean $id", TaskPriority.HIGH, null, null, null, null, null, null),
        comments = null, status = "OPEN", assignedTo = null, startedAt = null, photos = null, metadata = null,
        canBeDoneByCurrentUser = canBeDone, booking = booking, dueDate = dueDate,
    )

    private fun bind(vehicle: VehicleData) = VehicleCardBinding.inflate(LayoutInflater.from(context)).also {
        VehicleCardBinder(formatting, actions, clock).bind(it, VehicleCardData(vehicle, null, expandable = false, expanded = false))
    }

    @Test
    fun aCardShowsTheVehicleAndItsOldestTask() {
        // Task a is due three days before now and task b one hour before, so a is the oldest. Both
        // the absolute battery and the percent are set.
        val vehicle = VehicleData(
            fmm = true, plate = "M-AB 123", vin = "VIN1", operationState = IsaOperationState.GREEN,
            batteryAbsolute = 41.5, batteryPercent = 80, distance = 1200f, address = "Main St 1",
            latitude = 48.1, longitude = 11.5, isActive = true,
            tasks = listOf(task("a", now.minusSeconds(3 * 86_400)), task("b", now.minusSeconds(3_600))),
        )
        val card = bind(vehicle)

        with(card.header) {
            assertEquals("M-AB 123", txtPlate.text.toString())
            // The absolute value wins over the 80 percent when both are present.
            assertEquals("Battery: 41.5", txtBattery.text.toString())
            assertFalse(txtFuelLevel.isShown)
            assertFalse(tvInactive.isShown)
            // 1200f passes through the formatter, which prints whole meters.
            assertEquals("1200 m", txtDistance.text.toString())
            // Clicks are made in this order: the address, the accept button, then the card itself.
            txtFullAddress.performClick()
        }
        with(card.tasks) {
            assertEquals("2 tasks to complete", taskCount.text.toString())
            // This is computed against the frozen clock: task a is 3 × 86 400 s old, which reads
            // as 3 days.
            assertEquals("Oldest task 3 days ago", taskInfo.text.toString())
            assertTrue(ivPriorityHigh.visibility == View.VISIBLE)
            // With no assignment, accept is offered and back to pool is hidden.
            assertTrue(btnAcceptVehicle.visibility == View.VISIBLE)
            assertTrue(btnBackToPool.visibility == View.GONE)
            btnAcceptVehicle.performClick()
        }
        card.root.performClick()
        // The address click hands on the vehicle's latitude and longitude.
        assertEquals(listOf("address 48.1,11.5", "accept VIN1", "vehicle VIN1"), clicks)
    }

    @Test
    fun anAssignedVehicleGoesBackToPoolAndThePercentShowsWithoutAbsoluteBattery() {
        // This vehicle is assigned to the current user, has only a percent battery and has a task
        // without a due date.
        val vehicle = VehicleData(
            fmm = true, plate = "M-AB 124", vin = "VIN2", batteryPercent = 80,
            assignment = AssignmentData(isCurrentUser = true, userName = "me"),
            tasks = listOf(task("a", dueDate = null)),
        )
        val card = bind(vehicle)

        // Without an absolute value, the percent is shown with a percent sign.
        assertEquals("Battery: 80%", card.header.txtBattery.text.toString())
        assertEquals("No due date", card.tasks.taskInfo.text.toString())
        assertTrue(card.tasks.btnAcceptVehicle.visibility == View.GONE)
        // For a vehicle assigned to the current user the buttons swap: back to pool shows and
        // accept hides.
        assertTrue(card.tasks.btnBackToPool.visibility == View.VISIBLE)
    }

    @Test
    fun theSpacerCardIsHidden() {
        val card = VehicleCardBinding.inflate(LayoutInflater.from(context))
        // VEHICLE_CARD_SPACER is bound like any card but hides the whole root view.
        VehicleCardBinder(formatting, actions, clock).bind(card, VEHICLE_CARD_SPACER)
        assertTrue(card.root.visibility == View.GONE)
    }

    @Test
    fun aBookedTaskShowsItsRangeInsteadOfTheDueDateAndOnlyDoableTasksOpen() {
        val binding = TaskItemBinding.inflate(LayoutInflater.from(context))
        // A service booking runs from now to 5 400 s later, an hour and a half.
        val booking = BookingData(now, now.plusSeconds(5_400), isServiceBooking = true)
        // With canBeDone false, this task may not be done by the current user.
        TaskItemBinder(actions).bind(binding, task("a", now, booking, canBeDone = false))

        assertEquals("Clean a", binding.txtTaskName.text.toString())
        assertTrue(binding.txtDueDate.visibility == View.GONE)
        // The booking range, formatted by formatTimeRange, replaces the due date.
        assertEquals(
            "Booked: " + IsoDateStringHelpers.formatTimeRange(booking.bookedForDate!!, booking.bookedUntilDate!!),
            binding.txtBookingDuration.text.toString(),
        )
        // This click on task a is not recorded; only the later click on task b is.
        binding.root.performClick()
        TaskItemBinder(actions).bind(binding, task("b", now))
        assertTrue(binding.txtDueDate.visibility == View.VISIBLE)
        // With the may-do flag left null, the name is not drawn in gray_60 and the row opens on
        // click, so null counts as allowed.
        assertNotEquals(context.getColor(R.color.gray_60), binding.txtTaskName.currentTextColor)
        binding.root.performClick()
        assertEquals(listOf("task b"), clicks)
    }
}
