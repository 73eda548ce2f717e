/*
 * Data-class actions for FleetOps.perform; each carries a vin string, one TaskData, or a vin with
 * a task list.
 */
package core.fmm

import core.vehicles.TaskData

interface FleetAction {
    data class Accept(val vin: String): FleetAction
    data class BackToPool(val vin: String): FleetAction

    data class ShowZone(val task: TaskData): FleetAction

    data class ShowTask(val task: TaskData): FleetAction

    data class AddTask(val vin: String, val tasks: List<TaskData>): FleetAction
}
