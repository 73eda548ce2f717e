/*
 * Sets the error to the model's message for the response, followed by the result name in
 * parentheses on a new line.
 */
package feature.pairtag

import feature.base.CowResponse

internal class PairErrorUpdate(private val model: InversPairingActivityModel, private val response: CowResponse.VehicleAttributes) :
  (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(
        error = "${with(model) { response.message() }}\n(${response.result.name})",
    )
}
