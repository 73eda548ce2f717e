/*
 * One-off events from the task list: show an error, or scroll to top.
 */
package feature.tasklist

import lib.util.ui.Message

internal sealed interface TaskListEffect {
    data class ShowError(val message: Message) : TaskListEffect
    object ScrollToTop : TaskListEffect
}
