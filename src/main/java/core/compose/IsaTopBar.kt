/*
 * Renders a flat top app bar with a bold title, an optional back arrow and caller-supplied
 * actions, taking the title and background colours from theme attributes.
 */
package core.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun IsaTopBar(
    title: String? = null,
    @StringRes titleRes: Int? = null,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(
        title = {
            val displayTitle = title ?: titleRes?.let { stringResource(id = it) }
            Text(
                text = displayTitle.orEmpty(),
                color = colorAttr(R.attr.colorSecondary),
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = onBack?.let { back ->
            {
                IconButton(onClick = { back() }) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = actions,
        backgroundColor = colorAttr(R.attr.colorTopBarBackground),
        elevation = 0.dp
    )
}
