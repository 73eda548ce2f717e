/*
 * Lays out a multi-select filter's search dialog as a column: a header row with the filter's label
 * and a close button that calls onDismiss, a search field bound to textState, and a scrolling list
 * of options. The same textState is handed to both the search field and MultiSelectOptionsContent,
 * which is how typed text reaches the option list. Which options show and how a tap changes the
 * selection is left to MultiSelectOptionsContent, which receives filterOptions, selected and
 * onSelectedChanged unchanged.
 */
package feature.tasklist.filter.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import feature.tasklist.R
import feature.tasklist.filter.Filter
import feature.tasklist.filter.Option

/**
 * The search dialog of a long option list (task types, build series): the filter's title with a
 * close button, the search field, and the options matching the query.
 */
@Composable
internal fun SearchFilterDialogContent(
    textState: MutableState<TextFieldValue>,
    filter: Filter.MultiSelect,
    onDismiss: () -> Unit,
    filterOptions: List<Option>,
    selected: List<String>,
    onSelectedChanged: (Option) -> Unit,
) {
    Column(modifier = Modifier.padding(start = dimensionResource(R.dimen.size_2))) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f lets the title fill the row and push the close button to the end; the
            // subtitle dimension's dp number is reused as the font size in sp.
            Text(
                text = stringResource(filter.label),
                modifier = Modifier.weight(1f),
                fontSize = dimensionResource(R.dimen.subtitle).value.sp,
                fontWeight = FontWeight.Bold,
            )
            IconButton(onClick = onDismiss) {
                Icon(imageVector = Icons.Default.Close, contentDescription = stringResource(R.string.action_close))
            }
        }
        SearchView(textState)
        // Only the options scroll; the header and the search field stay in place above them.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            MultiSelectOptionsContent(filterOptions, textState, selected, onSelectedChanged)
        }
    }
}
