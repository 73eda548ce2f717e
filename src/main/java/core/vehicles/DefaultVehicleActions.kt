package core.vehicles

import common.ux.Screens
import common.ux.Screens.Target.NavigateTo
import common.ux.Screens.Target.TaskDetails
import common.ux.Screens.Target.VehicleDetails

import core.fmm.FleetAction
import core.fmm.FleetOps

import javax.inject.Inject
import javax.inject.Singleton

/**
 * DefaultVehicleActions is an implementation of [VehicleActions] that handles various vehicle-related
 * actions within the application and implement their behaviour. This class uses [FleetOps] to perform
 * vehicle operations and [Screens] to launch different screens or navigation targets.
 *
 * @property fleetOps An instance of [FleetOps] that facilitates operations related to fleet management,
 *                     such as accepting a vehicle, adding tasks, and managing vehicle actions.
 * @property screens An instance of [Screens] that provides navigation capabilities to launch different
 *                    screens or views such as navigating to vehicle details or displaying addresses.
 *
 * @see VehicleActions
 * @see Screens
 * @see FleetOps
 */
@Singleton
class DefaultVehicleActions @Inject constructor(
    private val fleetOps: FleetOps,
    private val screens: Screens
) : VehicleActions {
    override fun vehicleClicked(vin: Vin) {
        screens.launch(VehicleDetails(vin = vin))
    }

	override fun taskClicked(task: TaskData) {
		screens.launch(TaskDetails(task))
	}

    /**
     * onVehicleAction goes to FleetOps unchanged, so when or whether it runs is decided there, not
     * here.
     */
    override fun acceptClicked(vin: Vin, onVehicleAction: () -> Unit) {
        fleetOps.perform(FleetAction.Accept(vin), onVehicleAction)
    }

    /**
     * This follows acceptClicked: the callback is passed through to FleetOps untouched.
     */
    override fun backToPoolClicked(vin: Vin, onVehicleAction: () -> Unit) {
		fleetOps.perform(FleetAction.BackToPool(vin), onVehicleAction)
	}

    /**
     * Latitude comes first, and swapping the arguments would navigate to the wrong place.
     */
    override fun addressClicked(lat: Double, lon: Double) {
            screens.launch(
				NavigateTo(lat, lon)
			)
        }

	/**
	 * Unlike accept and back-to-pool, this action takes no completion callback, so callers get no
	 * signal from here.
	 */
	override fun addTaskClicked(vin: Vin, tasks: List<TaskData>) {
			fleetOps.perform(FleetAction.AddTask(vin, tasks))
		}

	override fun targetZoneClick(task: TaskData) {
			fleetOps.perform(
				FleetAction.ShowZone(task)
			)
		}
}
