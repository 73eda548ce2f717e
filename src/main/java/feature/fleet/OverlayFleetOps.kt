package feature.fleet

import android.widget.Toast

import common.ux.Screens

import core.fleet.data.ApolloFleetRepository
import core.fmm.FleetAction
import core.fmm.FleetOps
import core.network.NetworkResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.launch

import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.ui.Activities

/**
 * The app's [FleetOps]: runs each fleet action over the activity in front. Accepting a vehicle and
 * sending it back to the pool go to the fleet gateway (back to pool asks for a comment first);
 * [onVehicleAction] runs once the gateway has taken the change. Zones, task details and adding
 * tasks open their screens.
 */
@Singleton
class OverlayFleetOps @Inject constructor(
    private val activities: Activities,
    private val repository: ApolloFleetRepository,
    private val screens: Screens,
) : FleetOps, AutoCancelCx by AutoCancelCx("OverlayFleetOps") {

    override fun perform(action: FleetAction, onVehicleAction: () -> Unit) {
        when (action) {
            is FleetAction.Accept -> scope.launch {
                repository.assignVehicle(action.vin).report(onVehicleAction)
            }

            is FleetAction.BackToPool -> activities.latest()?.let { activity ->
                FleetOpsUx.confirmBackToPool(activity) { comment ->
                    scope.launch { repository.unassignVehicle(action.vin, comment).report(onVehicleAction) }
                }
            } ?: Log.warn("back to pool without an activity")

            is FleetAction.ShowZone -> action.task.metadata?.reLoOptZone
                ?.let { screens.launch(Screens.Target.TaskZoneMap(it)) }
                ?: Log.warn("task ${action.task.id} has no zone")

            is FleetAction.ShowTask -> screens.launch(Screens.Target.TaskDetails(action.task))

            is FleetAction.AddTask -> screens.launch(Screens.Target.TaskAdd(action.vin, action.tasks))
        }
    }

    /** Runs [onDone] after a success; shows the gateway's message over the activity in front otherwise. */
    private fun NetworkResult<*>.report(onDone: () -> Unit) = when (this) {
        is NetworkResult.Success -> onDone()
        is NetworkResult.Error -> activities.latest()
            ?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_LONG).show() }
            ?: Log.warn("fleet action failed: $errorMessage")
    }
}
