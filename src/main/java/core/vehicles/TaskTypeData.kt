/*
 * Immutable description of a task type; only id and mostCommon are required, and all other
 * settings may be null.
 */
package core.vehicles

import com.prironia.android.base.model.TaskPriority

data class TaskTypeData(
    val id: String,
    val category: String?,
    val mostCommon: Boolean,
    val displayName: String?,
    val priority: TaskPriority?,
    val minPhotos: Int?,
    val isQualityCheckType: Boolean?,
    val isDamageInspectionType: Boolean?,
    val showWorkshopInfo: Boolean?,
    val estimatedExecutionTime: Int?,
    val instruction: String?,
)
