/*
 * Log label for a shutdown, recording whether the last will is sent.
 */
package common.cow

internal class ShutdownTag(private val sendLastWill: Boolean) : () -> Any {
    /** verbose log message */
    override fun invoke() = "shutdown sendLastWill=$sendLastWill"
}
