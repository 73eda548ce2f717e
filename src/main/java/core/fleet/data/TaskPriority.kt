/*
 * Task priority levels, each paired with its lowercase string form.
 */
package core.fleet.data

enum class TaskPriority(val priority: String) {
    CRITICAL("critical"),
    HIGH("high"),
    NORMAL("normal")
}
