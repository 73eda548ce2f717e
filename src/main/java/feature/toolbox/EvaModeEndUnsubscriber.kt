/*
 * Ends the held subscription by dismissing it when called.
 */
package feature.toolbox

import lib.util.Dismissable

class EvaModeEndUnsubscriber(private val subscription: Dismissable) : () -> Unit {
    override fun invoke() = subscription.dismiss()
}
