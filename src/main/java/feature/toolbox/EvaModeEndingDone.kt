package feature.toolbox

/**
 * Sets isEnded only; isEnding stays true until EvaModeEndingReset clears it.
 */
object EvaModeEndingDone : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        isEnded = true,
    )
}
