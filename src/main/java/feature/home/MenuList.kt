/*
 * Draws the menu screen as one vertically scrolling column: user name, a caption with two yes/no
 * flags from fmm, one clickable row per item, then the app info. Both StateFlows are collected as
 * Compose state, so each new value recomposes the column, and each composition writes the
 * highlight flag back into every item before its row is drawn.
 */
package feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import core.compose.IsaIcon
import kotlinx.coroutines.flow.StateFlow

/**
 * The menu tab: the user's name and FMM availability (account, selected location), the menu
 * entries (the feedback entry highlighted while [feedbackHighlight] holds), and the app's version.
 */
@Composable
internal fun MenuList(
    items: List<MenuItem>,
    username: String,
    appInfo: String,
    fmm: StateFlow<Pair<Boolean, Boolean>>,
    feedbackHighlight: StateFlow<Boolean>,
) {
    // The pair's first value fills the account slot and the second the location slot of the status
    // string.
    val (fmmAccount, fmmAtLocation) = fmm.collectAsState().value
    val highlight by feedbackHighlight.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Text(username, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), fontWeight = FontWeight.Bold)
        Text(
            stringResource(R.string.menu_fmm_status, yesNo(fmmAccount), yesNo(fmmAtLocation)),
            Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.caption,
        )
        Divider(Modifier.padding(top = 12.dp))
        // Mutates each item during composition: true only for the feedback entry while highlight
        // holds; e.g. with highlight true and items [settings, feedback], feedback gets the badge
        // and settings is reset to false.
        items.forEach { item ->
            item.highlight = highlight && item.label == R.string.action_give_feedback
            // clickable comes before padding, so the padding is part of the touch area.
            Row(
                Modifier.fillMaxWidth().clickable { item.targetAction() }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IsaIcon(item.icon, size = 24.dp)
                // weight(1f) gives the label all leftover width, pushing the badge to the row's
                // end.
                Text(stringResource(item.label), Modifier.weight(1f).padding(start = 16.dp))
                if (item.highlight) Badge(Modifier.size(8.dp))
            }
        }
        Divider()
        Text(appInfo, Modifier.padding(16.dp), style = MaterialTheme.typography.caption)
    }
}

/**
 * A composable because stringResource can only be read during composition.
 */
@Composable
private fun yesNo(value: Boolean) = stringResource(if (value) R.string.yes else R.string.no)
