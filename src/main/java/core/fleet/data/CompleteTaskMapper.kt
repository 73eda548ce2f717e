/*
 * Extracts the Task fragment from a complete-task mutation response, or null if any link is
 * missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.CompleteTaskMutation
import com.melbebex.android.graphql.fragment.Task

internal object CompleteTaskMapper : (CompleteTaskMutation.Data) -> Task? {
    override fun invoke(data: CompleteTaskMutation.Data) = data.completeTask?.fragments?.task
}
