/*
 * Builds the log line for a pairing call; a null CloudBoxx or configuration prints as null.
 */
package feature.pairtag

import com.prironia.android.configuration.VehicleConfig
import common.cloudboxxsdk.CloudBoxx

class PairCloudBoxxLogMessage(val cloudBoxx: CloudBoxx?, val selectedConfiguration: VehicleConfig?) : Function0<String> {
  override fun invoke(): String { return "onPairCloudBoxx $cloudBoxx $selectedConfiguration" }
}
