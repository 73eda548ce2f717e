package feature.toolbox

import common.cloudboxxsdk.cbcommunication.CbCommand

/**
 * Removes a CbCommand from busy set.
 *
 * @property cbCommand CbCommand to be removed from active commands.
 */
class RemoveBusyCommand(private val cbCommand: CbCommand) : (EvaModeViewState) -> EvaModeViewState {

    /**
     * Removing a command not in busy leaves the set unchanged; other fields are kept.
     */
    override fun invoke(update: EvaModeViewState) = update.copy(busy = update.busy - cbCommand)
}
