/*
 * Supplies the fixed label "shutdown complete" as a no-argument function returning Any.
 */
package common.cow

private object ShutdownCompleteTag : () -> Any {
    override fun invoke() = "shutdown complete"
}
