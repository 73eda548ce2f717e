/*
 * Watches VehicleQuery for the VIN through Apollo's watcher and forwards each response to the
 * collector, suspending until that flow ends. VehicleDataToVehicle maps the data to the vehicle.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.VehicleQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun watchVehicleFlow(
    collector: FlowCollector<Response<VehicleQuery.Data>>,
    client: ApolloClient,
    vin: String
) {
    client.query(VehicleQuery(vin))
        .watcher()
        .toFlow()
        .let {
            collector.emitAll(it)
        }
}
