package feature.pairtag

/**
 * Also clears the busy tag and the CloudBoxx being paired, but leaves any error in place.
 */
internal object BusyClearUpdate : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = false, status = null, busyTag = null, pairing = null)
}
