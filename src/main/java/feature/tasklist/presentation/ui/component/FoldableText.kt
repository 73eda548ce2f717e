/*
 * Shows Markdown text in a platform TextView next to a button that folds it to three lines or
 * unfolds it fully. A remembered flag holds the folded state. The button flips that flag, and
 * recomposition then swaps the icon and reruns the view's update block.
 */
package feature.tasklist.presentation.ui.component

import android.widget.TextView
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

@Composable
fun FoldableText(text: String, modifier: Modifier = Modifier) {
    // Remembered so the flag survives recomposition; it starts folded.
    var isExpanded by remember { mutableStateOf(false) }
    var textColor = MaterialTheme.colors.onBackground

    Row(modifier = modifier) {
        // The factory runs only when the TextView is created, so color is set once; update reruns
        // whenever text or isExpanded changes, setting the Markdown and switching between three
        // lines and no limit.
        AndroidView(
            factory = {
                TextView(it).apply {
                    setTextColor(textColor.toArgb())
                }
            },
            update = {
                Markwon.create(it.context).setMarkdown(it, text)
                it.maxLines = if (isExpanded) Int.MAX_VALUE else 3
            },
            modifier = Modifier.weight(1f)
        )
        // Writing the state triggers recomposition, which reapplies maxLines through the update
        // block.
        IconButton(onClick = { isExpanded = !isExpanded }) {
            // ExpandMore appears while folded and ExpandLess while expanded, matching what a tap
            // will do.
            Icon(
                if (isExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                contentDescription = null,
            )
        }
    }
}
