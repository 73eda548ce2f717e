package feature.toolbox

/**
 * Clears busyEnding only; any status and ended value are kept.
 */
object EvaModeEndingReset : (EvaModeViewState) -> EvaModeViewState {
    override fun invoke(state: EvaModeViewState) = state.copy(
        busyEnding = false,
    )
}
