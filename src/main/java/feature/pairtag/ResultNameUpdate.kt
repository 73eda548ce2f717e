package feature.pairtag

import feature.base.PairTagResult

class ResultNameUpdate(val result: PairTagResult ): (InversPairingState) -> InversPairingState {
  /**
   * Stores the result's name as the result text; other fields are kept.
   */
  override fun invoke(state: InversPairingState) = state.copy( result = result.name )
}
