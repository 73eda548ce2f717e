/*
 * Callback reporting a row's checkbox toggle with the item and its new state.
 */
package feature.tasklist.presentation

interface TaskAddTaskTypeListener {

    fun selectTaskClicked(item: TaskTypeListItem, isChecked: Boolean)
}
