/*
 * Streams the vehicles query for one position into a given collector: it builds the query
 * parameters, sets the fetcher through withNetworkFirstFetcher and forwards every response the
 * watcher produces.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.MyVehiclesQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun ApolloFleetRepository.queryMyVehiclesFlow(
    collector: FlowCollector<Response<MyVehiclesQuery.Data>>,
    client: ApolloClient,
    lng: Double,
    lat: Double
) {
    val myParams = buildMyVehiclesQueryParams()
    val call = client.query(MyVehiclesQuery(lng, lat, myParams)).withNetworkFirstFetcher()
    // Apollo's watcher keeps emitting when cached data for this query changes, so emitAll suspends
    // for as long as the watch stays active.
    val flow = call.watcher().toFlow()
    collector.emitAll(flow)
}
