package feature.pairtag

object UnpairTimeoutUpdate : (InversPairingState) -> InversPairingState {
  /**
   * Only the result text changes; header, tags and pairing stage stay.
   */
  override fun invoke(state: InversPairingState) = state.copy( result = "Unpair tag timed out. Please retry!" ) }
