/*
 * Presents a flow of MyVehiclesVinsQuery responses as a flow of VIN lists, collecting the source
 * through a wrapper around each downstream collector.
 */
package core.fleet.data

import com.apollographql.apollo.api.Response
import com.melbebex.android.graphql.MyVehiclesVinsQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApolloFleetRepositoryWatchMyVehicleVinsMap(
    private val source: Flow<Response<MyVehiclesVinsQuery.Data>>,
) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(ApolloFleetRepositoryWatchMyVehicleVinsMapCollector(collector))
    }
}
