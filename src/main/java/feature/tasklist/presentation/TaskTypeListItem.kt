/*
 * Two kinds of list row sharing an id and a mutable checked flag; because flags are mutable
 * fields, changing one changes data-class equality.
 */
package feature.tasklist.presentation

sealed class TaskTypeListItem(open val id: String?, open var isChecked: Boolean = false) {

    data class TaskType(
        override val id: String,
        val name: String?,
        var isUserCreatable: Boolean?,
        override var isChecked: Boolean = false
    ) : TaskTypeListItem(id, isChecked)

    /**
     * Unlike TaskType, id may be null; isVisible is also mutable in place.
     */
    data class SubTaskType(override val id: String?, val taskTypeId: String, override var isChecked: Boolean = false, var isVisible: Boolean = false) :
        TaskTypeListItem(id, isChecked)
}
