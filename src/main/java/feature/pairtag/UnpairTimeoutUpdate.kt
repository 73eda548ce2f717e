package feature.pairtag

object UnpairTimeoutUpdate : (InversPairingState) -> InversPairingState {
  /**
   * Only the error text changes; header, tags and pairing stage stay.
   */
  override fun invoke(state: InversPairingState) = state.copy( error = "Unpair tag timed out. Please retry!" ) }
