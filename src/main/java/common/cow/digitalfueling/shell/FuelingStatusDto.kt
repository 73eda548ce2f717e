/*
 * Holds the provider, transaction, pump and station identifiers of a fueling status.
 */
package common.cow.digitalfueling.shell

data class FuelingStatusDto(
    val provider: String,
    val mppTransactionId: String,
    val pumpId: String,
    val stationId: String
)
