package feature.toolbox

/**
 * Sets ended only; busyEnding stays true until EvaModeEndingReset clears it.
 */
object EvaModeEndingDone : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        ended = true,
    )
}
