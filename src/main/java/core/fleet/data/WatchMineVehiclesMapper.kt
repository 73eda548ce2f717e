/*
 * Converts the vehicles query data into a list of vehicle fragments, returning null rather than an
 * empty list when the response carries no list.
 */
package core.fleet.data

import com.melbebex.android.graphql.MyVehiclesQuery
import com.melbebex.android.graphql.fragment.Vehicle

internal object WatchMineVehiclesMapper : (MyVehiclesQuery.Data) -> List<Vehicle>? {

    override fun invoke(data: MyVehiclesQuery.Data): List<Vehicle>? {
        return data.myVehicles?.map { it.fragments.vehicle }
    }
}
