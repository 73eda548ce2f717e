/*
 * Immutable task record whose fields, except id, are nullable, so consumers must handle absent
 * values.
 */
package core.vehicles

import com.prironia.android.base.model.TaskPriority
import org.threeten.bp.Instant

data class TaskData(
    val id: String,
    val vehicleId: String?,

    val createdAt: String?,
    val taskType: TaskTypeData?,
    val comments: List<CommentData>?,
    val status: String?,
    val assignedTo: AssignmentData?,
    val startedAt: String?,
    val photos: List<PhotoData>?,
    val metadata: MetadataData?,
    val canBeDoneByCurrentUser: Boolean?,
    val booking: BookingData?,
    val dueDate: Instant?,
) {
    /**
     * Derived on each read from taskType; null when the type or its priority is absent.
     */
    val priority: TaskPriority?
        get() = taskType?.priority
}
