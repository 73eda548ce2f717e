/*
 * Supplies the fixed label "configure" as a no-argument function returning Any.
 */
package common.cow

private object ConfigureTag : () -> Any {
    override fun invoke() = "configure"
}
