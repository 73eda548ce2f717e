/*
 * Extracts the task fragment from a reject-task mutation result, giving null when any link is
 * absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.RejectTaskMutation
import com.melbebex.android.graphql.fragment.Task

internal object RejectTaskMapper : (RejectTaskMutation.Data) -> Task? {

    override fun invoke(data: RejectTaskMutation.Data) = data.rejectTask?.fragments?.task
}
