/*
 * Log label for a disconnect, including whether the last will is sent.
 */
package common.cow

private class DisconnectTag(private val sendLastWill: Boolean) : () -> Any {
    override fun invoke() = "disconnect sendLastWill=$sendLastWill"
}
