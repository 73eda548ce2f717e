/*
 * Builds the charging steps screen: a top bar with the vehicle's VIN, a numbered instruction to
 * pick a port, the port picker, a result line for the session start, a second instruction to plug
 * in the cable, and a start button pinned to the bottom. Everything shown is read from one
 * ChargingSessionState, so the screen redraws whenever the caller passes a new state. The
 * startSessionState drives both the result text and whether the button can be pressed. The
 * dropdown picker reports the chosen Port through onPortSelected, and only ports whose status is
 * "AVAILABLE" are offered.
 */
package feature.digitalcharging.presentation.ui.screen.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import core.compose.IsaSpacer
import core.compose.IsaTopBar
import core.compose.ConfirmActionButton
import core.compose.Fonts
import core.compose.colorAttr

import feature.digitalcharging.R
import feature.digitalcharging.data.state.ChargingSessionState
import feature.digitalcharging.data.state.StartSessionState
import feature.digitalcharging.data.model.Port
import feature.digitalcharging.presentation.ui.component.steps.InstructionRow

import unnamed.PortSelectionScreen

const val STEPS_NAV_ROUTE = "steps"
const val ARG_STATION_ID = "stationId"
/**
 * Expands to "steps/{stationId}", where the braces mark a path argument named by ARG_STATION_ID.
 */
const val STEPS_NAV_ROUTE_WITH_ARG = "$STEPS_NAV_ROUTE/{$ARG_STATION_ID}"

/**
 * Holds no state of its own: port choices go out through onPortSelected, the start button calls
 * onActionButtonClicked and the top bar's back action calls onBack.
 */
@Composable
fun StepsScreen(state: ChargingSessionState, onPortSelected: (Port) -> Unit, onActionButtonClicked: () -> Unit, onBack: () -> Unit) {
    Scaffold(topBar = {
        IsaTopBar(
            state.vin.toString(),
            onBack = onBack
        )
    },
    ) { contentPadding ->
        Column(
            Modifier
                .padding(contentPadding)
                .fillMaxSize()
                .background(colorAttr(R.attr.background))
        ) {
            // A header strip whose height comes from size_8, with the title centered vertically
            // inside it.
            Column(
                Modifier
                    .fillMaxWidth()
                    .size(dimensionResource(R.dimen.size_8))
                    .wrapContentHeight(Alignment.CenterVertically)
                    .background(colorAttr(R.attr.background))
            ) {
                Text(
                    stringResource(R.string.charging_steps_title),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.size_2)),
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
                    fontFamily = Fonts.robotoBold
                )
            }
            InstructionRow(R.string.select_port_title, 1)
            PortSelectionScreen(
                state,
                onPortSelected
            )
            IsaSpacer()
            // While the start request is Loading, the result line is left out entirely rather than
            // shown blank.
            if (state.startSessionState != StartSessionState.Loading) {
                PortSelectionResult(state.startSessionState)
            }
            InstructionRow(R.string.plug_cable_instruction, 2)
            // The weighted spacer takes up the leftover height, which pushes the button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            ConfirmActionButton(
                text = R.string.action_start_charging,
                isEnabled = state.startSessionState == StartSessionState.Success,
                onClick = onActionButtonClicked
            )
        }
    }
}

/**
 * Maps the start state to a message and a color: Error gives the error text, Success gives the
 * success text, and any other state gives an empty string.
 */
@Composable
fun PortSelectionResult(sessionStartState: StartSessionState) {
    val resultMsg = when (sessionStartState) {
        is StartSessionState.Error -> stringResource(R.string.port_open_error)
        is StartSessionState.Success -> stringResource(R.string.port_open_success)
        else -> null
    }
    // Every state other than Success uses the error color, but those other states show no text, so
    // only Error is visibly red.
    val color = when (sessionStartState) {
        is StartSessionState.Success -> colorAttr(R.attr.colorConfirm)
        else -> colorAttr(R.attr.colorError)
    }
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.size_4),
            ),
        text = resultMsg ?: "",
        color = color,
        fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
        fontFamily = Fonts.robotoBold
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PortSelectionMenu(state: ChargingSessionState, onPortSelected: (Port) -> Unit) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    // The initial text is the placeholder string and stays until a port is picked.
    var selectedText by remember { mutableStateOf(context.getString(R.string.select_port_placeholder)) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.size_2))
    ) {
        // The message appears only when a station is selected and its port list is empty; with no
        // station selected the check is false, so the dropdown shows but lists no items.
        if (state.selectedStation?.ports?.isEmpty() == true) {
            Text(
                context.getString(R.string.no_available_port),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.size_2),
                        end = dimensionResource(R.dimen.size_2)
                    ),
                color = colorAttr(R.attr.colorError),
                fontSize = dimensionResource(R.dimen.size_2).value.sp,
                fontFamily = Fonts.robotoBold
            )
        } else {
            // Each request from the box flips the expanded flag, so a second tap closes the menu.
            ExposedDropdownMenuBox(expanded, onExpandedChange = { expanded = !expanded }) {
                // With readOnly set, the user cannot type, so the text changes only through a menu
                // pick.
                TextField(
                    value = selectedText,
                    onValueChange = {
                        selectedText = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(R.dimen.size_2),
                            end = dimensionResource(R.dimen.size_2)
                        ),
                    readOnly = true,
                    textStyle = TextStyle.Default.copy(fontSize = dimensionResource(R.dimen.size_2).value.sp),
                    trailingIcon = {
                        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = colorAttr(R.attr.colorSecondary),
                        backgroundColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false }
                ) {
                    // Items are numbered by their position in the filtered list, not by any port
                    // field; for example, with ports [OCCUPIED, AVAILABLE, AVAILABLE] the menu
                    // shows "1" and "2" for the second and third ports.
                    state.selectedStation?.let { selectedStation ->
                        getAvailablePortList(selectedStation.ports).forEachIndexed { index, port ->
                            DropdownMenuItem(onClick = {
                                selectedText = "${index + 1}"
                                expanded = false
                                onPortSelected(port)
                            }) {
                                Text(text = "${index + 1}",
                                    color =  colorAttr(R.attr.colorSecondary),
                                    fontFamily = Fonts.roboto,
                                    fontSize = dimensionResource(R.dimen.size_2).value.sp)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The ports a session can start on: those whose status is exactly "AVAILABLE", as counted by
 * getAvailablePortCount.
 */
fun getAvailablePortList(ports: List<Port>): List<Port> = ports.filter { it.status == "AVAILABLE" }
