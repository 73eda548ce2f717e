/*
 * Accepts a possibly null query result and returns its task, or null.
 */
package core.fleet.data

import com.melbebex.android.graphql.TaskDetailsQuery

internal object FetchTaskMapper : (TaskDetailsQuery.Data?) -> TaskDetailsQuery.Task? {
    override fun invoke(data: TaskDetailsQuery.Data?) = data?.task
}
