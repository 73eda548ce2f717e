/*
 * Returns the task type categories from the query without null entries, and a missing list gives
 * null.
 */
package core.fleet.data

import com.melbebex.android.graphql.TaskCategoriesQuery

internal object FetchTaskCategoriesMapper : (TaskCategoriesQuery.Data) -> List<TaskCategoriesQuery.TaskTypeCategory>? {
    override fun invoke(data: TaskCategoriesQuery.Data) = data.taskTypeCategories?.filterNotNull()
}
