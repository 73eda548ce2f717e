/*
 * Previews a section header with a title and a single text line passed as its trailing content
 * lambda.
 */
package com.melbebex.android.tasklist.presentation.ui.component

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import feature.tasklist.presentation.ui.component.SectionHeader

@Preview
@Composable
fun SectionHeaderPreview() {

    SectionHeader(
        title = "Section Title",
    ) {
        Text(text = "content")
    }

}
