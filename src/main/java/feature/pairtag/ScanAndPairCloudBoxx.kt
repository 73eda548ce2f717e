/*
 * Scans for the CloudBoxx with this qnr; if found, pairing runs in a coroutine launched on the
 * model, otherwise a not-found error is shown.
 */
package feature.pairtag

import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import lib.logging.Log

class ScanAndPairCloudBoxx(
    val qnr: String,
    val model: InversPairingActivityModel
): suspend () -> Unit {
  override suspend fun invoke() {
    Log.info("onScanAndPairCloudBoxx $qnr")
    val cloudBoxx = model.logic.scanFor(qnr)
    if ( cloudBoxx != null ) {
      model.launch {
        yield()
        // This is read after the yield, so the selection current at that point is used.
        val configuration = model.data.value.selectedConfiguration
        model.onPairCloudBoxx(cloudBoxx, configuration)
      }
    } else {
      model.update { copy( error = "CloudBoxx not found\nConsider using SCAN BLE") }
    }
  }
}
