/*
 * Extracts the task fragment from a stop-task mutation result, giving null when any link is
 * absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.StopTaskMutation
import com.melbebex.android.graphql.fragment.Task

internal object StopTaskMapper : (StopTaskMutation.Data) -> Task? {

    override fun invoke(data: StopTaskMutation.Data) = data.stopTask?.fragments?.task
}
