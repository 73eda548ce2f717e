/*
 * Collects the TaskType fragments from the task types query, skipping entries that are null or
 * lack fragments.
 */
package core.fleet.data

import com.melbebex.android.graphql.TaskTypesQuery
import com.melbebex.android.graphql.fragment.TaskType

internal object FetchTaskTypesMapper : (TaskTypesQuery.Data) -> List<TaskType>? {
    override fun invoke(data: TaskTypesQuery.Data) = data.taskTypes?.mapNotNull { it?.fragments?.taskType }
}
