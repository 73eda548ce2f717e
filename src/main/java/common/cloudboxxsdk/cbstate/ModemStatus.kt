/*
 * Read-only snapshot of modem readings such as signal quality, GSM and GPRS registration states,
 * cell identifiers and local IP bytes.
 */
package common.cloudboxxsdk.cbstate

data class ModemStatus(
    val signalQuality: Byte,
    val gsmRegState: Byte,
    val gprsRegState: Byte,
    val act: Byte,
    val locationAreaCode: Short,
    val cellId: Int,
    val mcc: Short,
    val mnc: Short,
    val localIp: List<Byte>,
    val eps: Byte
)
