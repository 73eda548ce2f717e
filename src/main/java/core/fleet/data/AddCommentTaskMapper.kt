/*
 * Extracts the Task fragment from an add-comment mutation response, or null if any link is
 * missing.
 */
package core.fleet.data

import com.melbebex.android.graphql.AddTaskCommentMutation
import com.melbebex.android.graphql.fragment.Task

internal object AddCommentTaskMapper : (AddTaskCommentMutation.Data) -> Task? {
    override fun invoke(data: AddTaskCommentMutation.Data) = data.createTaskComment?.fragments?.task
}
