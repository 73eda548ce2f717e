/*
 * Effects the fueling flow emits: show a given result, or finish.
 */
package feature.digitalfueling.shell

import feature.digitalfueling.shell.model.ShellFuelingResult

sealed interface ShellFuelingEffect {
    data class ShowResult(val result: ShellFuelingResult) : ShellFuelingEffect
    object Finish : ShellFuelingEffect
}
