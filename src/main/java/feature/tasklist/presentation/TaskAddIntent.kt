/*
 * Closed set of actions for adding tasks: fetch task types, toggle an item's selection, create
 * tasks for a vin.
 */
package feature.tasklist.presentation

sealed class TaskAddIntent {

    object FetchTaskTypesIntent : TaskAddIntent()

    data class AddTasksIntent(val vin: String) : TaskAddIntent()

    data class UpdateSelectionIntent(val item: TaskTypeListItem, val isChecked: Boolean) :
            TaskAddIntent()
}
