package feature.pairtag

/**
 * Unlike BusyClearUpdate, this keeps the CloudBoxx being paired while ending busy and setting the error.
 */
internal class ErrorShownUpdate(private val error: String) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = false, status = null, busyTag = null, error = error)
}
