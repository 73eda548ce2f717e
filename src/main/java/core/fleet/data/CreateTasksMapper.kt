/*
 * Turns the create-tasks mutation response into a list of Task fragments.
 */
package core.fleet.data

import com.melbebex.android.graphql.CreateTasksMutation
import com.melbebex.android.graphql.fragment.Task

internal object CreateTasksMapper : (CreateTasksMutation.Data) -> List<Task>? {
    /**
     * Null entries are dropped, so the result can be shorter than the response list, and a missing
     * list stays null.
     */
    override fun invoke(data: CreateTasksMutation.Data) = data.createTasks?.filterNotNull()?.map { it.fragments.task }
}
