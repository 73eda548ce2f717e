/*
 * Provides a single-line search field whose text lives in a MutableState owned by the caller, so
 * the caller reads the query from the same state it passes in. Each keystroke writes the new
 * TextFieldValue back into that state. Once any text is entered, a close button appears that
 * clears it.
 */
package feature.tasklist.filter.composable

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import feature.tasklist.R

/**
 * Callers see the query only through state, because there is no separate change callback.
 */
@Composable
fun SearchView(
    state: MutableState<TextFieldValue>,
    modifier: Modifier = Modifier
) {
    // The field's indicator lines and background are transparent, so the visible outline comes
    // from the border modifier. That border is drawn inside the top and end padding because
    // padding comes first in the chain. size_2 sets both that padding and the font size.
    TextField(
        value = state.value,
        onValueChange = { value -> state.value = value },
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.size_2),
                end = dimensionResource(R.dimen.size_2)
            )
            .border(
                width = dimensionResource(R.dimen.border_default),
                color = MaterialTheme.colors.onBackground,
            )
            .fillMaxWidth(),
        textStyle = TextStyle(
            color = MaterialTheme.colors.onBackground,
            fontSize = dimensionResource(R.dimen.size_2).value.sp
        ),
        placeholder = {
            Text(
                text = stringResource(R.string.search_status),
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            if (state.value.text != "") {
                // Shown only while the text is non-empty. Clicking replaces the whole
                // TextFieldValue, which also resets the cursor and selection to position zero.
                IconButton(
                    onClick = {
                        state.value = TextFieldValue("") // Remove text from TextField when you press the 'X' icon
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                }
            }
        },
        singleLine = true,
        shape = RectangleShape,
        colors = TextFieldDefaults.textFieldColors(
            textColor = MaterialTheme.colors.onBackground,
            backgroundColor = Color.Transparent,
            cursorColor = MaterialTheme.colors.primary,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            leadingIconColor = Color.LightGray,
        )
    )
}
