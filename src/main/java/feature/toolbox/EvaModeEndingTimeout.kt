package feature.toolbox

/**
 * Sets the retry message only; busyEnding is left as it was.
 */
object EvaModeEndingTimeout : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        status = "Timeout - Please retry",
    )
}
