package com.melbebex.android.tasklist.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melbebex.android.graphql.fragment.Workshop
import feature.tasklist.presentation.WorkshopsState
import feature.tasklist.presentation.ui.WorkshopsOverviewScreen

@Preview
@Composable
fun WorkshopsOverviewScreenPreview() {
    // The two workshops cover both isExpress values, and the second repeats its description ten
    // times so the preview shows how long text lays out.
    val workshops =
        listOf(
            Workshop(
                workshopId = "1",
                isExpress = true,
                workshopDescription = "Cleaning",
                title = "#1 workshop",
                workingHours = "Mo-Di 8-12",
            ),
            Workshop(
                workshopId = "2",
                isExpress = false,
                workshopDescription = "Cleaning, ".repeat(10),
                title = "#2 workshop",
                workingHours = "Mo-Di 8-12",
            ),
        )

    // Only the Success state is previewed here.
    WorkshopsOverviewScreen(WorkshopsState.Success(workshops))
}
