/*
 * Supplies the log message for a failed pairing, including the whole response.
 */
package feature.pairtag

import feature.base.CowResponse

private class PairErrorLog(private val response: CowResponse.VehicleAttributes) : () -> Any? {
  override fun invoke() = "doPairCloudBoxx error $response"
}
