package feature.pairtag

import common.cloudboxxsdk.CloudBoxx

/**
 * Replaces only the CloudBoxx being paired; busy flags and error stay as they were.
 */
internal class CloudBoxxSetUpdate(private val cloudBoxx: CloudBoxx) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(pairing = cloudBoxx)
}
