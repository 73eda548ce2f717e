/*
 * Wraps the retry callback as a no-argument function that forwards each call.
 */
package feature.digitalcharging.presentation.ui.screen

private class RetryAction(private val onRetry: () -> Unit): () -> Unit {
    override fun invoke() = onRetry()
}
