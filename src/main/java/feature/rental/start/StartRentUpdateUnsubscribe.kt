/*
 * Dismisses the start-rent subscription when invoked, as cleanup for awaitClose.
 */
package feature.rental.start

import lib.util.Dismissable

class StartRentUpdateUnsubscribe(
    private val subscription: Dismissable,
) : () -> Unit {
    override fun invoke() {
        subscription.dismiss()
    }
}
