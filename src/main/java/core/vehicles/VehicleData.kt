package core.vehicles

import com.prironia.android.base.model.TaskPriority
import common.cow.misc.IsaOperationState
import org.threeten.bp.Instant

data class VehicleData(
    val address: String? = null,
    val assignedBy: AssignmentData? = null,
    val assignment: AssignmentData? = null,
    val attributes: List<String>? = null,
    val batteryAbsolute: Double? = null,
    val batteryPercent: Int? = null,
    val buildSeries: String? = null,
    val chargingCablePlugged: Boolean? = null,
    val distance: Float? = null,
    val equipment: EquipmentData? = null,
    val fmm: Boolean,
    val fuellevel: Int? = null,
    val generation: String? = null,
    val hardwareVersion: String? = null,
    val imageUrl: String? = null,
    val infleetMode: Boolean? = null,
    val installationMode: Boolean? = null,
    val isActive: Boolean? = null,
    val isConnected: Boolean? = null,
    val isDigitalCardActive: Boolean? = null,
    val latitude: Double? = null,
    val lastUsageBefore: String? = null,
    val longitude: Double? = null,
    val macAddress: String? = null,
    val nextBooking: BookingData? = null,
    val operationState: IsaOperationState? = null,
    val parkingId: String? = null,
    val plate: String,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val stationId: String? = null,
    val tasks: List<TaskData>? = null,
    val transmission: String? = null,
    val vehicleCode: String? = null,
    val vehicleState: String? = null,
    val vin: String,
) {
    fun hasTasks() = !tasks.isNullOrEmpty()

    /**
     * Earliest due date among the tasks, ignoring tasks without one. Null when tasks is null or no
     * task has a due date.
     */
    val dueDate: Instant?
        get() = tasks
            ?.mapNotNull { it.dueDate }
            ?.minByOrNull { it.toEpochMilli() }

    /**
     * Fields are joined with no separator. A null buildSeries or address is added as the text
     * "null".
     */
    val searchText: String
        get() = (plate + buildSeries + address + vin)

    /**
     * Picks the priority whose enum constant is declared earliest (smallest ordinal). Null when no
     * task has a priority.
     */
    val priority: TaskPriority?
        get() = tasks?.mapNotNull { it.priority }?.minByOrNull { it.ordinal }

    // makes sense to show the tasks
    val canBeWorkedOn: Boolean
        get() = tasks?.any { it.canBeDoneByCurrentUser != false } == true

    /**
     * False when there is no assignment or isCurrentUser is null.
     */
    fun isAssignedToMe() = assignment?.isCurrentUser == true
    val lastUsageBeforeMinutes get() = lastUsageBefore.toDurationMinutes()
}
