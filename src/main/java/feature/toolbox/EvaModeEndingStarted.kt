package feature.toolbox

/**
 * Sets isEnding only; isEnded and errorMessage keep their previous values.
 */
object EvaModeEndingStarted : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        isEnding = true,
    )
}
