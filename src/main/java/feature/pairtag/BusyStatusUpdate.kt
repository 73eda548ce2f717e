package feature.pairtag

/**
 * Entering busy also clears any earlier error, so only the status shows.
 */
private class BusyStatusUpdate(private val status: String) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = true, busyStatus = status, error = null)
}
