/*
 * Draws a fixed-height section header row with a bold title on the left and optional
 * caller-supplied content pushed to the right edge. The row has the theme surface colour and a
 * one-dp bottom line in primaryVariant, and its sizes come from dimension resources.
 */
package feature.tasklist.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import feature.tasklist.R
import feature.tasklist.util.bottomBorder

@Composable
fun SectionHeader(
    title: String,
    rightContent: (@Composable () -> Unit)? = null
) {
    // The background comes before bottomBorder, so the line is drawn over the background. Height
    // is fixed before padding, so the padding sits inside the row and the border spans the full
    // height.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.surface)
            .bottomBorder(1.dp, MaterialTheme.colors.primaryVariant)
            .height(dimensionResource(R.dimen.size_6))
            .padding(
                horizontal = dimensionResource(R.dimen.size_2),
                vertical = dimensionResource(R.dimen.size_1),
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The subtitle dimension's numeric value is reused as sp, so it follows the user's font
        // scaling.
        Text(
            title,
            fontSize = dimensionResource(R.dimen.subtitle).value.sp,
            fontWeight = FontWeight.Bold
        )
        // The weighted spacer takes all leftover width, which pushes rightContent to the end; when
        // rightContent is null it just fills the space after the title.
        Spacer(Modifier.weight(1f))
        rightContent?.invoke()
    }
}
