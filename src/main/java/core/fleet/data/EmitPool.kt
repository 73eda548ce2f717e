/*
 * Feeds the calling collector the responses of a watched SearchVehiclesQuery at the given point,
 * its parameters built by the repository from the optional query text.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.SearchVehiclesQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import lib.logging.Log

internal suspend fun FlowCollector<Response<SearchVehiclesQuery.Data>>.emitPool(
    client: ApolloClient,
    repository: ApolloFleetRepository,
    query: String?,
    lon: Double,
    lat: Double,
) {
    val queryParams = repository.buildPoolQueryParams(query).also {
        Log.warn { "watchPool with query: $query" }
    }

    // The query takes longitude before latitude, the same order as this function's parameters.
    client
        .query(SearchVehiclesQuery(lon, lat, queryParams))
        .let { with(repository) { it.withNetworkFirstFetcher() } }
        .watcher()
        .toFlow()
        .let { emitAll(it) }
}
