/*
 * Maps each Apollo response to its vehicle VIN list, one downstream emission per response.
 */
package core.fleet.data

import com.apollographql.apollo.api.Response
import com.melbebex.android.graphql.MyVehiclesVinsQuery
import kotlinx.coroutines.flow.FlowCollector

class ApolloFleetRepositoryWatchMyVehicleVinsMapCollector(
    private val downstream: FlowCollector<List<String>>,
) : FlowCollector<Response<MyVehiclesVinsQuery.Data>> {

    override suspend fun emit(value: Response<MyVehiclesVinsQuery.Data>) {
        // Missing data or vehicles emit an empty list, and null entries and null VINs are dropped.
        downstream.emit(value.data?.myVehicles?.mapNotNull { it?.vin } ?: emptyList())
    }
}
