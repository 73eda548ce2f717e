package common.cloudboxxsdk

import java.io.Serializable

/**
 * Parameters needed to connect to a CloudBoxx.
 */
data class ConnectionData(
    val token: String,
    val sessionKey: String,
    val qnr: String,
    val mac: String? = null,
    val keyCardPairing: Boolean = false
) : Serializable
