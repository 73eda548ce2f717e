/*
 * Builds a TaskDetailsQuery for the task id, turns its Apollo watcher into a Flow and forwards
 * every response to the given collector. It suspends until that flow ends or the caller is
 * cancelled. TaskDetailsDataToTask can then take the task from the response data.
 */
package core.fleet.data

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.toFlow
import com.melbebex.android.graphql.TaskDetailsQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun watchTaskDetailsFlow(
    collector: FlowCollector<Response<TaskDetailsQuery.Data>>,
    client: ApolloClient,
    taskId: String
) {
    client.query(TaskDetailsQuery(taskId))
        .watcher()
        .toFlow()
        .let {
            collector.emitAll(it)
        }
}
