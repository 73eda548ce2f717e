/*
 * Renders the footer of a port-choosing sheet inside a lazy list item: a centered label between
 * two spacers, then a row holding Clear and Confirm buttons. The four state holders are shared
 * with the action classes. Clear hides the sheet and drops the pending port. Confirm copies the
 * pending port's name into the label state, forwards the port to onPortSelected and hides the
 * sheet. The pending port is written by code such as PortSelectedHandler, so Confirm acts only
 * after such a write.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import core.compose.colorAttr
import core.compose.Fonts
import feature.digitalcharging.R
import feature.digitalcharging.data.model.Port

@Composable
fun LazyItemScope.PortSelectionContent(
    onPortSelected: (Port) -> Unit,
    showSheet: MutableState<Boolean>,
    currentSelection: MutableState<Port?>,
    selectedText: MutableState<String>,
) {
    // The same dimension is used above and below the label, so the label sits between equal gaps.
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_2)))
    // Font size reuses the dimension's numeric dp value as sp, so a 12dp resource gives 12sp text
    // that also follows the user's font scale.
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.charging_port_bottom_label),
        textAlign = TextAlign.Center,
        fontSize = dimensionResource(id = R.dimen.size_1p5).value.sp,
        color = colorAttr(id = R.attr.colorAccent),
        fontFamily = Fonts.robotoRegular,
    )
    Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.size_2)))

    // SpaceEvenly puts equal gaps before, between and after the two buttons.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // remember without keys keeps the first ClearSelectionAction across recompositions. It
        // holds the state objects, so later value changes are still seen, but replacement state
        // objects passed in later would not be.
        OutlinedButton(
            onClick = remember { ClearSelectionAction(showSheet, currentSelection) },
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.size_1)),
            colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
            border = BorderStroke(
                dimensionResource(id = R.dimen.border_default),
                colorAttr(id = R.attr.colorAccent)
            ),
            content = {
                Text(
                    text = stringResource(id = R.string.clear),
                    fontSize = dimensionResource(id = R.dimen.size_1p25).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    color = colorAttr(id = R.attr.colorAccent),
                )
            },
        )

        // Keyed on onPortSelected, so a new callback rebuilds the action, while the three states
        // are taken from the composition that builds it.
        Button(
            onClick = remember(onPortSelected) {
                ConfirmSelectionAction(
                    currentSelection,
                    onPortSelected,
                    selectedText,
                    showSheet
                )
            },
            colors = ButtonDefaults.buttonColors(containerColor = colorAttr(id = R.attr.colorAccent)),
            content = {
                Text(
                    text = stringResource(id = R.string.confirm),
                    fontSize = dimensionResource(id = R.dimen.size_1p25).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    color = colorAttr(id = R.attr.colorContrast),
                )
            },
        )
    }
}
