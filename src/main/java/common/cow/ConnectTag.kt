/*
 * Supplies the fixed label "connect" as a no-argument function returning Any.
 */
package common.cow

private object ConnectTag : () -> Any {
    override fun invoke() = "connect"
}
