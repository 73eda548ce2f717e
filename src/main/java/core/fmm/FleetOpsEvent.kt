/*
 * Event type whose one case reports a task list added for a vin.
 */
package core.fmm

import core.vehicles.TaskData

interface FleetOpsEvent {
    data class TasksAdded(val vin: String, val tasks: List<TaskData>) :
        FleetOpsEvent
}
