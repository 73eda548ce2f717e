/*
 * Extracts the task fragment from a start-task mutation result, giving null when any link is
 * absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.StartTaskMutation
import com.melbebex.android.graphql.fragment.Task

internal object StartTaskMapper : (StartTaskMutation.Data) -> Task? {

    override fun invoke(data: StartTaskMutation.Data) = data.startTask?.fragments?.task
}
