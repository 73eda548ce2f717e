package feature.pairtag

import feature.base.CowResponse

private class PairErrorUpdate(private val model: InversPairingActivityModel, private val response: CowResponse.VehicleAttributes) :
  (InversPairingState) -> InversPairingState {
  /**
   * Shows the model's message, then the result name in parentheses below.
   */
  override fun invoke(update: InversPairingState) =
    update.copy(
        error = "${model.message(response)}\n(${response.result.name})",
    )
}
