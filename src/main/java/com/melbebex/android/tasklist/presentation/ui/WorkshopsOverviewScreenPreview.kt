package com.melbebex.android.tasklist.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import core.compose.IsaTheme

/**
 * Preview content goes inside IsaTheme so it uses the app theme.
 */
@Preview
@Composable
internal fun WorkshopsOverviewScreenPreview() {
    IsaTheme {
    }
}
