/*
 * Pulls the vehicle fragment out of a start-task mutation that also returns the vehicle, giving
 * null if the task, its vehicle or the fragments are missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.StartTaskAndReturnVehicleWithDistanceMutation
import com.melbebex.android.graphql.fragment.Vehicle

internal object StartTaskVehicleMapper :
    (StartTaskAndReturnVehicleWithDistanceMutation.Data) -> Vehicle? {

    override fun invoke(data: StartTaskAndReturnVehicleWithDistanceMutation.Data) =
        data.startTask?.vehicle?.fragments?.vehicle
}
