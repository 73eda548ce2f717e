/*
 * Both fields are nullable, so callers must handle a missing transaction id or code.
 */
package feature.digitalfueling.shell.model

import java.io.Serializable

data class PreparePumpForFuelingResponse(
    val mppTransactionId: String?,
    val code: String?,
) : Serializable
