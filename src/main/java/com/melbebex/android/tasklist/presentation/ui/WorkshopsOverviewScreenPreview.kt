package com.melbebex.android.tasklist.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melbebex.android.graphql.fragment.Workshop
import core.compose.IsaTheme
import feature.tasklist.presentation.WorkshopsState
import feature.tasklist.presentation.ui.WorkshopsOverviewScreen

/**
 * Preview content goes inside IsaTheme so it uses the app theme.
 */
@Preview
@Composable
internal fun WorkshopsOverviewScreenPreview() {
    // The two workshops cover both availability values, and the second repeats its description ten
    // times so the preview shows how long text lays out.
    val workshops =
        listOf(
            Workshop(
                id = "1",
                availability = true,
                services = "Cleaning",
                name = "#1 workshop",
                hours = "Mo-Di 8-12",
            ),
            Workshop(
                id = "2",
                availability = false,
                services = "Cleaning, ".repeat(10),
                name = "#2 workshop",
                hours = "Mo-Di 8-12",
            ),
        )

    IsaTheme {
        // Only the Success state is previewed here.
        WorkshopsOverviewScreen(WorkshopsState.Success(workshops))
    }
}
