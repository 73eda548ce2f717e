/*
 * Binds one vehicle card item into the legacy view-binding card layout, splitting the work between
 * a header pass and a task-section pass that `bind` runs in that order. The header shows the
 * vehicle's status, fuel and battery, location, next booking and brand. The task section shows a
 * task count, how long ago the earliest task was due, the task rows, the assignment buttons and
 * the collapse state. Clicks are forwarded to the shared `VehicleActions`, and the caller's
 * callbacks for assignment and expansion are passed through. Every view is rewritten on each bind,
 * so recycled cards should not show an earlier vehicle's values.
 */
package feature.base

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.prironia.android.base.model.TaskPriority
import com.prironia.android.designsystem.view.context
import com.google.android.material.color.MaterialColors
import common.ux.DataFormatting
import core.vehicles.VehicleActions
import core.vehicles.VehicleData
import core.vehicles.displayName
import core.vehicles.sortedTasks
import core.vehicles.tasks
import feature.base.databinding.TaskItemBinding
import feature.base.databinding.VehicleCardBinding
import feature.base.databinding.VehicleCardHeaderBinding
import feature.base.databinding.VehicleCardTasksBinding
import lib.presentation.bindingRecycler
import lib.util.Clock

@Deprecated("Compose instead")
class VehicleCardBinder(
    private val formatting: DataFormatting,
    private val actions: VehicleActions,
    private val clock : Clock = Clock()
) {
    /**
     * Created once per card binder and reused as the row binder for every task list this binder
     * fills.
     */
    private val taskBinder = TaskItemBinder(actions)

    fun bind(
        binding: VehicleCardBinding,
        data: VehicleCardData,
        onVehicleAssign: () -> Unit = {},
        onToggleExpanded: (Boolean) -> Unit = {},
    ) {
        // The spacer is matched by identity (`===`), so only that exact instance hides the card.
        // Visibility is set before the early return so that a recycled card which showed a vehicle
        // is hidden.
        binding.root.isVisible = data !== VEHICLE_CARD_SPACER
        if (data === VEHICLE_CARD_SPACER) return

        val vehicle = data.vehicle

        binding.root.setOnClickListener { actions.vehicleClicked(vehicle.vin) }

        bindHeader(binding.header, data, binding.context)
        bindTasks(binding.tasks, data, binding.context, onVehicleAssign, onToggleExpanded)
    }

    private fun bindHeader(
        header: VehicleCardHeaderBinding,
        data: VehicleCardData,
        context: Context
    ) = with(header) {
        val vehicle = data.vehicle

        // When `operationState` is null the background is left as it is.
        vehicle.operationState?.let { tvOperationState.setBackgroundResource(it.color) }
        txtPlate.text = vehicle.plate
        tvBuildSeries.text = vehicle.buildSeries


        // `isConnected` being null or false both select the error colour.
        val connectedIcon = if (vehicle.isConnected == true) {
            ColorStateList.valueOf(
                MaterialColors.getColor(
                    tvConnected, R.attr.colorIcon
                )
            )
        } else {
            ContextCompat.getColorStateList(context, R.color.pbColorError)
        }

        TextViewCompat.setCompoundDrawableTintList(tvConnected, connectedIcon)

        // The fmm badge needs both the vehicle flag and a build where `BuildConfig.IDE_RUN` is
        // true.
        tvFmm.isVisible = vehicle.fmm && BuildConfig.IDE_RUN
        // A null `isActive` counts as inactive.
        tvInactive.isVisible = vehicle.isActive != true
        tvAssignedBy.isVisible = vehicle.assignedBy?.userName != null && vehicle.fmm
        tvAssignedBy.text = context.getString(R.string.vehicle_assigned_by, vehicle.assignedBy?.userName)
        txtFuelLevel.isVisible = vehicle.fuellevel != null
        txtFuelLevel.text = context.getString(R.string.vehicle_fuel_level, vehicle.fuellevel.toString())
        // An absolute battery value wins over the percentage, so when both are present the
        // absolute one is shown. The else branch clears the text so a recycled view keeps no old
        // value.
        when {
            vehicle.batteryAbsolute != null -> {
                txtBattery.isVisible = true
                txtBattery.text = context.getString(R.string.vehicle_battery_level, vehicle.batteryAbsolute.toString())
            }

            vehicle.batteryPercent != null -> {
                txtBattery.isVisible = true
                txtBattery.text = context.getString(R.string.vehicle_battery_percent, vehicle.batteryPercent.toString())
            }

            else -> {
                txtBattery.isVisible = false
                txtBattery.text = null
            }
        }

        txtFullAddress.text = vehicle.address
        // Coordinates are read when the click happens. If either one is missing, the click does
        // nothing.
        txtFullAddress.setOnClickListener {
            val lat = vehicle.latitude
            val lng = vehicle.longitude
            if (lat != null && lng != null) {
                actions.addressClicked(lat, lng)
            }
        }
        txtDistance.text = formatting.formatMeters(vehicle.distance)

        val bookedForDate = vehicle.nextBooking?.bookedForDate?.let { IsoDateStringHelpers.localizeDateTime(it) }
        tvNextBooking.isVisible = vehicle.nextBooking != null
        if (vehicle.nextBooking != null) {
            // A null or false `isServiceBooking` picks the customer-booking label.
            val name = if (vehicle.nextBooking?.isServiceBooking == true) {
                R.string.item_vehicle_next_service_booking
            } else {
                R.string.item_vehicle_next_customer_booking
            }
            val nextBookingTitle = SpannableStringBuilder()
                .append(context.getString(name))
                .append(" ")
                .bold { append(bookedForDate) }
            tvNextBooking.text = nextBookingTitle
        }

        Glide.with(imageView.context).load(vehicle.imageUrl).into(imageView)

        tvInfleeting.isVisible = vehicle.infleetMode == true
        tvInstallation.isVisible = vehicle.installationMode == true

        val brandName = vehicle.buildSeries
        val brandModel = data.buildSeries

        tvBuildSeries.isVisible = brandName != null
        val brandText = brandModel?.displayName ?: brandName ?: ""

        tvBuildSeries.text = brandText

        // With no icon URL the image is cleared through Glide, so a recycled view does not keep
        // another brand's icon.
        brandModel?.brandIconUrl?.let { iconUrl ->
            Glide.with(ivBuildSeries.context).load(iconUrl).into(ivBuildSeries)
        } ?: Glide.with(ivBuildSeries.context).clear(ivBuildSeries)

        tvHardwareVersion.text = vehicle.hardwareVersion?.uppercase()
    }

    private fun bindTasks(
        binding: VehicleCardTasksBinding,
        data: VehicleCardData,
        context: Context,
        onVehicleAssign: () -> Unit,
        onToggleExpanded: (Boolean) -> Unit
    ) = with(binding) {
        val vehicle = data.vehicle
        // The sorted list drives both the count and the rows below.
        val taskSortedList = vehicle.sortedTasks()
        taskCount.text = "${taskSortedList.size} tasks to complete"
        ivPriorityCritical.isVisible = vehicle.priority == TaskPriority.CRITICAL
        ivPriorityHigh.isVisible = vehicle.priority == TaskPriority.HIGH
        // Takes the earliest non-null `dueDate` among all tasks and buckets the duration
        // `clock.durationFrom` gives for it. For example, 420 days gives "more than one year", 365
        // gives 1 year, 340 gives "340 days", and 0 days 5 hours gives "5 hours". Zero, negative
        // or sub-minute durations fall through to the seconds branch.
        vehicle.tasks().mapNotNull { it.dueDate }.minOrNull()?.let { oldestTaskDueDate ->
            val daysToDueDate = clock.durationFrom(oldestTaskDueDate)
            when {
                daysToDueDate.toDays() > 399L -> {
                    "year" to "more than one"
                }

                daysToDueDate.toDays() in 341L..399L -> {
                    "year" to 1
                }

                daysToDueDate.toDays() > 0L -> {
                    "days" to daysToDueDate.toDays()
                }

                daysToDueDate.toHours() > 0L -> {
                    "hours" to daysToDueDate.toHours()
                }

                daysToDueDate.toMinutes() > 0L -> {
                    "minutes" to daysToDueDate.toMinutes()
                }

                else -> {
                    "seconds" to daysToDueDate.seconds
                }
            }
        }.let {
            // The result is null when no task has a due date, which shows "No due date". Otherwise
            // it reads like "Oldest task 3 days ago".
            taskInfo.text =
                if (it != null) "Oldest task ${it.second} ${it.first} ago" else "No due date"
        }

        // Rows are inflated against the parent without attaching, and each row is bound through
        // the shared task binder.
        rvTaskList.bindingRecycler(
            data = taskSortedList,
            create = { parent, _ -> TaskItemBinding.inflate(LayoutInflater.from(context), parent, false) },
            bind = taskBinder::bind
        )

        root.setOnClickListener { actions.vehicleClicked(vehicle.vin) }

        // Shown only for fmm vehicles with no assignment and at least one task whose
        // `canBeDoneByCurrentUser` is not false; null counts as doable. With no tasks the button
        // stays hidden.
        btnAcceptVehicle.isVisible =
            vehicle.fmm && vehicle.assignment == null && vehicle.tasks().any { it.canBeDoneByCurrentUser != false }
        btnAcceptVehicle.setOnClickListener { actions.acceptClicked(vehicle.vin, onVehicleAssign) }

        btnBackToPool.isVisible = vehicle.fmm && vehicle.isAssignedToMe()
        btnBackToPool.setOnClickListener {
            actions.backToPoolClicked(vehicle.vin, onVehicleAssign)
        }

        btnAddTask.isVisible = vehicle.fmm
        btnAddTask.setOnClickListener { actions.addTaskClicked(vehicle.vin, vehicle.tasks()) }

        val expanded = data.expanded
        // An empty task list never collapses, so the rows and actions are always shown then.
        val expandable = data.expandable && taskSortedList.isNotEmpty()
        taskCompact.isVisible = expandable
        if (expandable) {
            refreshExpanded(binding, expanded, vehicle, onToggleExpanded)
        } else {
            rvTaskList.isVisible = true
            taskActions.isVisible = true
        }
    }

    private fun refreshExpanded(
        binding: VehicleCardTasksBinding,
        expanded: Boolean,
        vehicle: VehicleData,
        onToggleExpanded: (Boolean) -> Unit
    ) = with(binding) {
        // Rotation 0 means expanded and 180 means collapsed.
        taskExpander.rotation = if (expanded) 0F else 180F
        taskExpander.setOnClickListener {
            // The listener passes the state captured at bind time, not the new one. The caller
            // must toggle it and rebind before the next click reports correctly.
            onToggleExpanded(expanded)
        }

        taskExpanderSeparator.isVisible = expanded
        // For non-fmm vehicles this hides the compact row, the list and the actions, whatever
        // `expanded` is.
        taskCompact.isVisible = vehicle.fmm
        rvTaskList.isVisible = vehicle.fmm && expanded
        taskActions.isVisible = vehicle.fmm && expanded
    }
}
