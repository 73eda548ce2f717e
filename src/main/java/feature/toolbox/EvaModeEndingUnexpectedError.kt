/*
 * Sets a retry message in status only; busyEnding and ended are kept.
 */
package feature.toolbox

object EvaModeEndingUnexpectedError : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        status = "Unexpected error - Please retry",
    )
}
