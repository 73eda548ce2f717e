/*
 * Shows a full-width dropdown-style button that opens a modal bottom sheet listing the ports of
 * the state's selected station, and reports the port the user picks. PortSelectionScreen holds
 * three remembered states: whether the sheet is visible, the button label and the current
 * selection. It passes each port, with a selected flag and a callback, into PortItemCard. Picking
 * a card or its radio button runs that callback, which stores the port, calls onPortSelected, sets
 * the label to the port's name and closes the sheet; dismissing the sheet without a pick leaves
 * label and selection unchanged.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import core.compose.DropdownStyleButton
import core.compose.Fonts
import core.compose.colorAttr

import feature.digitalcharging.R
import feature.digitalcharging.data.model.Port
import feature.digitalcharging.data.state.ChargingSessionState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PortSelectionScreen(
    state: ChargingSessionState,
    onPortSelected: (Port) -> Unit
) {
    // The sheet is in composition only while this is true, so both the dismiss request and a
    // selection set it back to false to remove the sheet.
    var showSheet = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val context = LocalContext.current

    // The placeholder is read again on every recomposition, but remember uses only the first value
    // as the initial label; after that the label changes only when a port is selected.
    val placeholderText = context.getString(R.string.select_port_placeholder)
    var selectedText = remember { mutableStateOf(placeholderText) }

    DropdownStyleButton(text = selectedText.value, onClick = { showSheet.value = true },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.size_2))
    )

    // Read from state on each recomposition, so the list follows the currently selected station; a
    // null station or null ports list becomes an empty list below, and the sheet opens with no
    // cards.
    val ports = state.selectedStation?.ports
    // Starts as null, so no card is marked until the user picks one; cards are marked by comparing
    // each port to this value with Port's equals.
    var currentSelection = remember { mutableStateOf<Port?>(null) }

    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            sheetState = sheetState,
            containerColor = colorAttr(R.attr.background),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.size_2)),
                contentAlignment = Alignment.TopStart
            ) {
                // Items are given no key, so they are identified by position in the ports list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = dimensionResource(R.dimen.size_1)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_0p5)),

                    content = {
                        items(ports ?: emptyList()) { port ->
                            PortItemCard(
                                port = port,
                                selected = currentSelection.value == port,
                                onSelect = {
                                    currentSelection.value = it
                                    onPortSelected(it)
                                    selectedText.value = it.name
                                    showSheet.value = false
                                }
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Stateless card for one port: whether it is selected comes from the caller, and both the card
 * click and the radio button call onSelect with this same port, so either target selects it.
 */
@Composable
fun PortItemCard(port: Port, selected: Boolean, onSelect: (Port) -> Unit) {
    // Selected cards get an accent border and unselected ones a gray border, so the border and the
    // radio button show the same selection.
    val borderColor = if (selected) colorAttr(R.attr.colorAccent) else colorAttr(R.attr.colorCircularGray)

    Card(
        shape = RoundedCornerShape(dimensionResource(R.dimen.size_2)),
        border = BorderStroke(dimensionResource(R.dimen.size_0p25), borderColor),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(R.dimen.size_1))
            .clickable { onSelect(port) },
        colors = CardDefaults.cardColors(containerColor = colorAttr(R.attr.background))
    ) {
        Row(modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.size_1), vertical = dimensionResource(R.dimen.size_2)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Leading gap before the text column; the column takes weight 1f so the radio button
            // stays at the card's end edge.
            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_1p5)))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = port.name,
                    modifier = Modifier.padding(dimensionResource(R.dimen.size_0p25)),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1)))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The fast-charger icon is drawn only when isFastCharger is true; otherwise
                    // the power text starts at the row's start.
                    if (port.isFastCharger) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_fast_charger),
                            contentDescription = null,
                            modifier = Modifier.size(dimensionResource(R.dimen.size_2))
                        )
                    }
                    // The power label is the string form of maxElectricPower followed by " KW", so
                    // a value of 50 shows as "50 KW".
                    Text(
                        text = "${port.maxElectricPower} KW",
                        modifier = Modifier.padding(dimensionResource(R.dimen.size_0p25)),
                        color = colorAttr(R.attr.colorSecondary),
                        fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                        fontFamily = Fonts.robotoBold,
                        textAlign = TextAlign.Start
                    )
                }
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1)))
                // The port id is drawn as a pill: gray rounded background first, then inner
                // padding, so the padding sits inside the background.
                Text(
                    text = port.id,
                    modifier = Modifier
                        .background(
                            colorAttr(R.attr.colorCircularGray),
                            RoundedCornerShape(dimensionResource(R.dimen.size_1))
                        )
                        .padding(
                            horizontal = dimensionResource(R.dimen.size_1),
                            vertical = dimensionResource(R.dimen.size_0p5)
                        ),
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.size_1)))

            val radioButtonColors = RadioButtonDefaults.colors(
                selectedColor = colorAttr(R.attr.colorAccent)
            )

            // Calls the same onSelect as the card click, so tapping the radio button and tapping
            // the card behave the same.
            RadioButton(
                selected = selected,
                onClick = { onSelect(port) },
                colors = radioButtonColors
            )
        }
    }
}
