package feature.pairtag

/**
 * Unlike BusyClearUpdate, this keeps cloudBoxx while ending busy and setting the error.
 */
private class ErrorShownUpdate(private val error: String) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = false, busyStatus = null, busyProgress = null, error = error)
}
