/*
 * Feeds the calling collector the responses of a watched MyVehiclesVinsQuery that the repository
 * builds, fetched network first.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.MyVehiclesVinsQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Response<MyVehiclesVinsQuery.Data>>.emitMyVehicleVins(
    client: ApolloClient,
    repository: ApolloFleetRepository,
) {
    // emitAll suspends while the watcher flow runs and passes on each response it emits.
    client
        .query(repository.buildMyVehiclesVinsQuery())
        .let { with(repository) { it.withNetworkFirstFetcher() } }
        .watcher()
        .toFlow()
        .let { emitAll(it) }
}
