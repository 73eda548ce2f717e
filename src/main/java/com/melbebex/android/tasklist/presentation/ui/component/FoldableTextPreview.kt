/*
 * Previews folding text using one sentence repeated four times, which gives a string long enough
 * to show how it lays out.
 */
package com.melbebex.android.tasklist.presentation.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import feature.tasklist.presentation.ui.component.FoldableText

@Preview
@Composable
fun FoldableTextPreview() {
    FoldableText(
        text = "I WILL NOT USE ABBREV. " +
            "I WILL NOT USE ABBREV. " +
            "I WILL NOT USE ABBREV. " +
            "I WILL NOT USE ABBREV."
    )
}
