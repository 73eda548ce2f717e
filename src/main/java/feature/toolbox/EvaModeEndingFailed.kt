/*
 * Reducer that writes the failure's errors, as text, into status.
 */
package feature.toolbox

import feature.base.CowResponse

class EvaModeEndingFailed(private val response: CowResponse) : (EvaModeViewState) -> EvaModeViewState {
    /**
     * Only an EndEvaFailed response works here; any other CowResponse throws ClassCastException.
     */
    override fun invoke(state: EvaModeViewState) = state.copy(
        status = (response as CowResponse.EndEvaFailed).errors.toString(),
    )
}
