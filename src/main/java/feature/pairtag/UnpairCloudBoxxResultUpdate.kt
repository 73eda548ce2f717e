package feature.pairtag

import feature.base.SetVehicleAttributesResult

class UnpairCloudBoxxResultUpdate(val response: SetVehicleAttributesResult) : (InversPairingState) -> InversPairingState {
  /**
   * Shows only the response name as the error; header, pairing stage and tags stay untouched.
   */
  override fun invoke(state: InversPairingState) = state.copy(error = response.name)
}
