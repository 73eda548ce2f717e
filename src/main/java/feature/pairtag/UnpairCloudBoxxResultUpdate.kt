package feature.pairtag

import feature.base.SetVehicleAttributesResult

class UnpairCloudBoxxResultUpdate(val response: SetVehicleAttributesResult) : (InversPairingState) -> InversPairingState {
  /**
   * Stores only the response name; header, pairing stage and tags stay untouched.
   */
  override fun invoke(state: InversPairingState) = state.copy(result = response.name)
}
