/*
 * Stores a scan result in the model's scanned list, keeping only the first CloudBoxx for each qnr.
 */
package feature.pairtag

import common.cloudboxxsdk.CloudBoxx

class CloudBoxxScanResultHandler(val model: InversPairingActivityModel) : Function1<List<CloudBoxx>, Unit> {
  override fun invoke(cloudBoxxes: List<CloudBoxx>) {
    model.update {
      copy(
        scanned = cloudBoxxes.distinctBy { it.qnr }
      )
    }
  }
}
