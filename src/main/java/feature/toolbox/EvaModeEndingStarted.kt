package feature.toolbox

/**
 * Sets busyEnding only; ended and status keep their previous values.
 */
object EvaModeEndingStarted : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        busyEnding = true,
    )
}
