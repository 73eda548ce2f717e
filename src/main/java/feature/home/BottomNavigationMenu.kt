/*
 * Draws one tab per entry in the collected state's items, in list order. A tab is marked selected
 * when its target equals the state's selected target. A tap only passes the tab's target to show,
 * so the highlight moves only after the state flow emits a new selection.
 */
package feature.home

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import common.ux.Fragments
import kotlinx.coroutines.flow.StateFlow

/**
 * The home screen's tabs. My tasks carries the task count, the menu a dot while it has something
 * new to show; a tap shows the tab's fragment.
 */
@Composable
internal fun BottomNavigationMenu(state: StateFlow<BottomNavigationState>, show: (Fragments.Target) -> Unit) {
    // The bar recomposes whenever the flow emits a new state.
    val current by state.collectAsState()
    BottomNavigation(backgroundColor = MaterialTheme.colors.surface) {
        current.items.forEach { item ->
            BottomNavigationItem(
                selected = item.target == current.selected,
                onClick = { show(item.target) },
                icon = {
                    val count = current.taskCount
                    BadgedBox(badge = {
                        when {
                            // A count of 3 shows "3", while a null or zero count shows no badge.
                            // With no else branch, tabs other than these two never get a badge.
                            item.target == Fragments.Target.MyTasks && count != null && count > 0 -> Badge { Text("$count") }
                            // A Badge with no content draws a plain dot.
                            item.target == Fragments.Target.Menu && current.menuHighlight -> Badge()
                        }
                    }) {
                        // The label below already names the tab, so the icon has no content
                        // description.
                        Icon(painterResource(item.icon), contentDescription = null)
                    }
                },
                label = { Text(stringResource(item.label), maxLines = 1) },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = MaterialTheme.colors.onSurface,
            )
        }
    }
}
