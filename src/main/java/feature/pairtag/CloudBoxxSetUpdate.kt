package feature.pairtag

import common.cloudboxxsdk.CloudBoxx

/**
 * Replaces only cloudBoxx; busy flags and error stay as they were.
 */
private class CloudBoxxSetUpdate(private val cloudBoxx: CloudBoxx) : (InversPairingState) -> InversPairingState {
  override fun invoke(update: InversPairingState) =
    update.copy(cloudBoxx = cloudBoxx)
}
