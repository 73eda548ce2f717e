/*
 * Renders one filter option as a Material 3 chip whose selection state comes entirely from the
 * caller. A click only reports the option through onSelectedChanged, and the chip changes its look
 * when the caller passes a new optionSelected. The option's drawable, if it has one, sits in the
 * leading slot. A check mark appears in the trailing slot only when the chip is selected.
 */
package feature.tasklist.filter.composable

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import core.compose.surfaceSelectable
import feature.tasklist.R
import feature.tasklist.filter.Option

/**
 * Displays an [Option] as a filter chip with its label and optional drawable.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IsaFilterChip(
    optionSelected: Boolean,
    option: Option,
    context: Context,
    onSelectedChanged: (Option) -> Unit,
) {
    // The same dimension sets both this corner radius and the label's font size below, so changing
    // it resizes both.
    val shape = RoundedCornerShape(dimensionResource(R.dimen.size_1p5))
    // Despite its name, this lambda is passed as trailingIcon; it is null when the chip is
    // unselected, so that slot stays empty.
    val leadingIcon: (@Composable () -> Unit)? = if (optionSelected) {
        {
            Icon(
                imageVector = Icons.Default.Done,
                contentDescription = null
            )
        }
    } else {
        null
    }

    // selectedTrailingIconColor tints the check mark white against the primary-coloured selected
    // container.
    val chipColors = FilterChipDefaults.filterChipColors(
        containerColor = MaterialTheme.colors.surfaceSelectable,
        selectedContainerColor = MaterialTheme.colors.primary,
        selectedTrailingIconColor = Color.White,
    )
    
    FilterChip(
        label = {
            val color =
                if (optionSelected) MaterialTheme.colors.onPrimary
                else MaterialTheme.colors.onSurface
            Text(
                text = option.label.asString(context),
                style = TextStyle(
                    color = color,
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp
                )
            )
        },
        selected = optionSelected,
        onClick = { onSelectedChanged(option) },
        leadingIcon = {
            option.drawable?.also {
                // Skipped when the option has no drawable, which leaves the leading slot empty.
                Image(
                    painter = painterResource(id = it),
                    contentDescription = null
                )
            }
        },
        trailingIcon = leadingIcon,
        shape = shape,
        colors = chipColors,
        border = null
    )
}
