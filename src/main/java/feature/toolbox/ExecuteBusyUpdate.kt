/*
 * State reducer that copies the view state with cbCommand added to busy, leaving other fields
 * unchanged.
 */
package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand

private class ExecuteBusyUpdate(private val cbCommand: CbCommand) : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(it: EvaModeViewState): EvaModeViewState {
        return it.copy(busy = it.busy + cbCommand)
    }
}
