package feature.pairtag

import feature.base.PairTagResult

class ResultNameUpdate(val result: PairTagResult ): (InversPairingState) -> InversPairingState {
  /**
   * Shows the result's name as the error; other fields are kept.
   */
  override fun invoke(state: InversPairingState) = state.copy( error = result.name )
}
