/*
 * Callbacks for user interactions on vehicles and tasks.
 */
package core.vehicles

interface VehicleActions {
    fun vehicleClicked(vin: String)
    fun taskClicked(task: TaskData)
    fun addTaskClicked(vin: String, tasks: List<TaskData>)
    fun addressClicked(lat: Double, lon: Double)
    /**
     * The callback defaults to a no-op, so callers may omit it.
     */
    fun acceptClicked(vin: String, onVehicleAction: () -> Unit = {})
    fun backToPoolClicked(vin: String, onVehicleAction: () -> Unit = {})
    fun targetZoneClick(task: TaskData)
}
