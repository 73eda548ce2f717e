package core.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * The fragment's whole view as one ComposeView showing content in [IsaTheme]. The composition is
 * set once and disposed with the fragment's view, not on every detach from the window.
 */
fun Fragment.composeOnce(content: @Composable () -> Unit): ComposeView =
    ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { IsaTheme(content = content) }
    }
