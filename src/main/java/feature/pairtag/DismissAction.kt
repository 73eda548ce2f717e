/*
 * Adapts a dispatch subscription into a callback that dismisses it when invoked.
 */
package feature.pairtag

import lib.util.Dismissable

class DismissAction(
    private val subscription: Dismissable,
) : () -> Unit {
    override fun invoke() {
        subscription.dismiss()
    }
}
