/*
 * Marks the state busy with the given status and clears any error.
 */
package feature.pairtag

internal class BusyStatusUpdate(private val status: String) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(busy = true, status = status, error = null)
}
