package feature.toolbox

/**
 * Clears isEnding only; any errorMessage and isEnded value are kept.
 */
object EvaModeEndingReset : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        isEnding = false,
    )
}
