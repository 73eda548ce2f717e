/*
 * Lays out one numbered instruction step: a filled circle showing the step number, then the
 * instruction text, side by side in a full-width row with both items centred vertically. The text
 * comes from the string resource id passed as title.
 */
package feature.digitalcharging.presentation.ui.component.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import core.compose.Fonts
import core.compose.colorAttr
import feature.digitalcharging.R

@Composable
fun InstructionRow(title: Int, numberToShow: Int) {
    Row(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.size_2).value.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The circle is placed first, so with Arrangement.Start the number always sits to the left
        // of the text.
        StepCircleNumber(numberToShow)
        Text(
            text = stringResource(id = title),
            modifier = Modifier.padding(dimensionResource(id = R.dimen.size_1).value.dp),
            color = colorAttr(id = R.attr.colorSecondary),
            fontSize = dimensionResource(id = R.dimen.size_2p5).value.sp,
            fontFamily = Fonts.robotoBold,
            textAlign = TextAlign.Start,
        )
    }
}
