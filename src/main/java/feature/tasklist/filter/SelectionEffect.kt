/*
 * One-off outcomes of a filter selection: finishing, or showing an error message.
 */
package feature.tasklist.filter

import lib.util.ui.Message

sealed interface SelectionEffect {
    object Finish : SelectionEffect
    data class ShowError(val message: Message) : SelectionEffect
}
