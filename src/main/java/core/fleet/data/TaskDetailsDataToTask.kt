/*
 * Same mapping as TaskDataToTask: returns the nullable task field of TaskDetailsQuery data.
 */
package core.fleet.data

import com.melbebex.android.graphql.TaskDetailsQuery

internal object TaskDetailsDataToTask : Function1<TaskDetailsQuery.Data, TaskDetailsQuery.Task?> {
    override fun invoke(data: TaskDetailsQuery.Data): TaskDetailsQuery.Task? = data.task
}
