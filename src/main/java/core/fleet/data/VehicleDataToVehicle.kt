/*
 * Maps VehicleQuery data to its vehicle field, passing null through unchanged.
 */
package core.fleet.data

import com.melbebex.android.graphql.VehicleQuery

internal object VehicleDataToVehicle : Function1<VehicleQuery.Data, VehicleQuery.Vehicle?> {
    override fun invoke(data: VehicleQuery.Data): VehicleQuery.Vehicle? = data.vehicle
}
