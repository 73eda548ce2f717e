package feature.toolbox

/**
 * Sets the retry message only; isEnding is left as it was.
 */
object EvaModeEndingTimeout : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        errorMessage = "Timeout - Please retry",
    )
}
