/*
 * Maps search data to its non-null vehicle fragments, and the result is null when the count
 * wrapper or its vehicle list is missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.SearchVehiclesQuery
import com.melbebex.android.graphql.fragment.Vehicle
import lib.logging.Log

internal val poolVehiclesMapper = { data: SearchVehiclesQuery.Data ->
    // Report when the returned vehicles don't match the announced total count
    data.vehiclesWithCount?.let {
        val vehicles = it.vehicles
        // The size counts null entries too, so totalCount=3 with [a, null, b] passes, while a null
        // list always reports.
        if (vehicles == null || it.totalCount != vehicles.size) {
            Log.warn { "Pool size mismatch: totalCount=${it.totalCount}, vehicles=${it.vehicles?.size}" }
            Log.trackedError("pool size mismatch")
        }
    }
    data.vehiclesWithCount?.vehicles?.mapNotNull { it?.fragments?.vehicle }
}
