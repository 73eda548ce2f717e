package feature.pairtag

/**
 * Also clears progress and cloudBoxx, but leaves any error in place.
 */
private object BusyClearUpdate : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = false, busyStatus = null, busyProgress = null, cloudBoxx = null)
}
