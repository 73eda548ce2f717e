/*
 * Does the same as watchTaskDetailsFlow: it watches TaskDetailsQuery for the id and forwards each
 * Apollo response to the collector. It suspends until that flow ends or is cancelled.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.TaskDetailsQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun watchTaskFlow(
    collector: FlowCollector<Response<TaskDetailsQuery.Data>>,
    client: ApolloClient,
    id: String
) {
    client.query(TaskDetailsQuery(id))
        .watcher()
        .toFlow()
        .let {
            collector.emitAll(it)
        }
}
