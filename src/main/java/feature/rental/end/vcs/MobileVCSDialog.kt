/*
 * Builds a dialog where the user reports a vehicle: they choose a reason, set the vehicle's
 * location by address search or by the device's last known position, write a comment and confirm.
 * All editable values live in one MobileVCSDialogState. VehicleDialogContent reads that state and
 * passes it to the child composables, and their callbacks write changes back to it. The locate-me
 * path checks the fine-location permission, asks for it if needed, and then hands the position to
 * state.getCurrentLocation. Submitting passes only a latitude and longitude to the caller, and
 * only when the form is valid and both coordinates are set.
 */
package feature.rental.end.vcs

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.google.android.gms.location.FusedLocationProviderClient
import feature.rental.end.label
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import common.cow.vehicle.IsaVehicleDetailsDto
import core.compose.colorAttr
import core.compose.DropdownStyleButton
import feature.rental.R
import feature.rental.end.BlueReasons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The state is kept with plain remember, keyed on all five arguments. It survives recomposition,
 * but any change to an argument, such as new initial coordinates, builds a new state and drops the
 * user's edits. Because remember is not rememberSaveable, the state is not kept across activity
 * recreation.
 */
@Composable
private fun rememberMobileVCSDialogState(
    initialAddress: String,
    initialLatitude: Double?,
    initialLongitude: Double?,
    addressSearchService: AddressSearchService,
    coroutineScope: CoroutineScope,
): MobileVCSDialogState = remember(
    initialAddress,
    initialLatitude,
    initialLongitude,
    addressSearchService,
    coroutineScope,
) {
    MobileVCSDialogState(
        initialAddress = initialAddress,
        initialLatitude = initialLatitude,
        initialLongitude = initialLongitude,
        addressSearchService = addressSearchService,
        coroutineScope = coroutineScope,
    )
}

@Composable
fun MobileVCSDialog(
    vehicle: IsaVehicleDetailsDto,
    vcsReasons: List<BlueReasons>,
    onSubmit: (latitude: Double, longitude: Double) -> Unit,
    onDismiss: () -> Unit,
) {
    // This context is used both for the permission check at click time and for creating the two
    // location-related services below.
    val context = androidx.compose.ui.platform.LocalContext.current
    // Coroutines launched from this scope are cancelled when the dialog leaves the composition, so
    // a location lookup still in progress is abandoned with it.
    val coroutineScope = rememberCoroutineScope()
    // This remember has no keys, so one instance lasts as long as the dialog does. It is also a
    // key of the state's remember, so a new instance on every recomposition would rebuild the
    // state each time.
    val addressSearchService = remember { AddressSearchService(context) }
    // The fused client is created once per composition lifetime for the same reason: every
    // locate-me tap then reuses it.
    val fusedLocationClient = remember {
        com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context)
    }

    // A null vehicle address starts the field empty. Null coordinates are passed through, and
    // submit then does nothing until a location has been set.
    val state = rememberMobileVCSDialogState(
        initialAddress = vehicle.address.orEmpty(),
        initialLatitude = vehicle.geoCoordinate?.latitude,
        initialLongitude = vehicle.geoCoordinate?.longitude,
        addressSearchService = addressSearchService,
        coroutineScope = coroutineScope,
    )

    // Permission Launcher
    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            // The grant path goes through fetchLocationOnGrant because the loading flag was not
            // set before the permission request.
            coroutineScope.launch {
                fetchLocationOnGrant(fusedLocationClient, state)
            }
        } else {
            // A denial clears the loading flag, so the locate button and the address field stay
            // enabled.
            state.isLocatingAddress = false
        }
    }

    // Permission is checked on every tap, not once, so a permission revoked while the dialog is
    // open sends the tap back through the request launcher.
    val onLocateMeClick: () -> Unit = {
        val permissionStr = Manifest.permission.ACCESS_FINE_LOCATION

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permissionStr) == PackageManager.PERMISSION_GRANTED) {
            // The flag is set before the coroutine starts, so the button and field are disabled in
            // the next frame and a second tap cannot start a parallel lookup.
            state.isLocatingAddress = true

            coroutineScope.launch {
                fetchLocationOnClick(fusedLocationClient, state)
            }
        } else {
            // Permission not granted -> Request it
            locationPermissionLauncher.launch(permissionStr)
        }
    }

    // Both back-press and outside-click dismissal go to the same onDismiss. Turning off the
    // platform default width lets the Surface's 95% width take effect.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
    ) {
        // Width is 95% of what the dialog window allows, and height follows the content. The
        // content scrolls once it outgrows the screen.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .wrapContentHeight(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.size_1)),
            color = colorAttr(R.attr.background)
        ) {
            VehicleDialogContent(
                vehicle = vehicle,
                vcsReasons = vcsReasons,
                state = state,
                onLocateMeClick = onLocateMeClick,
                onDismiss = onDismiss,
                onSubmit = onSubmit,
            )
        }
    }
}

/**
 * A null plate is formatted into the title resource as an empty string, so the title is never left
 * unset.
 */
@Composable
internal fun DialogTitle(vehiclePlate: String?) {
    Text(
        text = stringResource(R.string.vcs_modal_title, vehiclePlate.orEmpty()),
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.size_0p25)),
        color = colorAttr(R.attr.colorSecondary),
        fontSize = dimensionResource(R.dimen.size_2p5).value.sp,
        fontFamily = core.compose.Fonts.robotoBold,
        textAlign = TextAlign.Start
    )
}

@Composable
private fun LabelWithAsterisk(text: String) {
    // The red " *" suffix marks the field as required. ConfirmationCheckbox builds the same suffix
    // for its own text.
    val annotatedString = buildAnnotatedString {
        append(text)
        withStyle(style = SpanStyle(color = Color.Red)) {
            append(" *")
        }
    }

    Text(
        text = annotatedString,
        modifier = Modifier.padding(vertical = dimensionResource(R.dimen.size_0p25)),
        color = colorAttr(R.attr.colorSecondary),
        fontSize = dimensionResource(R.dimen.size_2).value.sp,
        fontFamily = core.compose.Fonts.robotoBold,
        textAlign = TextAlign.Start
    )
}

/**
 * The menu's open state is owned by the caller through showReasonDropdown. This composable only
 * reports requests to open, requests to close, and the chosen reason.
 */
@Composable
private fun VCSReasonSelector(
    selectedReasonLabel: String,
    vcsReasons: List<BlueReasons>,
    showReasonDropdown: Boolean,
    onShowDropdown: () -> Unit,
    onDismissDropdown: () -> Unit,
    onReasonSelected: (BlueReasons) -> Unit,
) {
    // The context is captured here because VcsReasonLabel resolves labels with context.getString
    // inside the menu item lambdas.
    val context = LocalContext.current

    LabelWithAsterisk(stringResource(R.string.vcs_reason_label))

    DropdownStyleButton(
        selectedReasonLabel,
        onShowDropdown,
        Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.size_2))
    )

    DropdownMenu(
        expanded = showReasonDropdown,
        onDismissRequest = onDismissDropdown,
        modifier = Modifier.background(colorAttr(R.attr.background))
    ) {
        // There is one item per reason, in list order. An empty list still opens, as an empty
        // menu, when the flag is true.
        vcsReasons.forEach { reason ->
            DropdownMenuItem(
                text = { VcsReasonLabel(context, reason) },
                onClick = {
                    selectVcsReason(onReasonSelected, reason, onDismissDropdown)
                }
            )
        }
    }
}

/**
 * While isLocating is true, both the locate button and the text field are disabled. The user
 * cannot type over an address while a position lookup is in progress.
 */
@Composable
internal fun AddressSearchField(
    address: String,
    onAddressChange: (String) -> Unit,
    searchResults: List<AddressResult>,
    showDropdown: Boolean,
    onDismissDropdown: () -> Unit,
    onResultSelected: (AddressResult) -> Unit,
    onLocateMeClick: () -> Unit,
    isLocating: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Label Text
        Text(
            text = stringResource(R.string.vcs_vehicle_location_label),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = dimensionResource(R.dimen.size_0p25)),
            color = colorAttr(R.attr.colorSecondary),
            fontSize = dimensionResource(R.dimen.size_2).value.sp,
            fontFamily = core.compose.Fonts.robotoBold,
            textAlign = TextAlign.Start
        )

        // The Locate Me Button
        IconButton(
            onClick = onLocateMeClick,
            modifier = Modifier.size(40.dp),
            enabled = !isLocating
        ) {
            // A spinner replaces the icon inside the same 40dp button, so the row layout does not
            // shift during a lookup.
            if (isLocating) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = colorAttr(R.attr.colorAccent),
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = Icons.Default.MyLocation,
                    contentDescription = "Locate Me",
                    tint = colorAttr(R.attr.colorAccent)
                )
            }
        }
    }

    // The Box anchors the autocomplete DropdownMenu to the text field rather than to the header
    // row above it.
    Box(modifier = Modifier.fillMaxWidth()) {
        // Each edit is passed up unchanged. Storing the text and starting a search are the
        // caller's job.
        OutlinedTextField(
            value = address,
            onValueChange = onAddressChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.size_2)),
            singleLine = true,
            enabled = !isLocating,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colorAttr(R.attr.colorSecondary),
                unfocusedTextColor = colorAttr(R.attr.colorSecondary),
                focusedBorderColor = colorAttr(R.attr.colorAccent),
                unfocusedBorderColor = colorAttr(R.attr.colorAccent),
            ),
            placeholder = { Text(stringResource(R.string.vcs_vehicle_location_placeholder)) },
            leadingIcon = {
                Icon(
                    Icons.Default.LocationOn,
                    contentDescription = "Location",
                    tint = colorAttr(R.attr.colorAccent)
                )
            }
        )

        // Autocomplete Dropdown
        DropdownMenu(
            expanded = showDropdown,
            onDismissRequest = onDismissDropdown,
            modifier = Modifier
                .fillMaxWidth(0.85f)
                .background(colorAttr(R.attr.background)),
        ) {
            // Whether the menu opens depends only on showDropdown, not on whether searchResults
            // has entries.
            searchResults.forEach { result ->
                DropdownMenuItem(
                    text = { AddressResultLabel(result) },
                    onClick = {
                        selectAddressResult(onResultSelected, result, onDismissDropdown)
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * The field has a fixed height from a dimension resource and is not single-line, so longer
 * comments wrap inside that box.
 */
@Composable
private fun CommentField(
    comment: String,
    onCommentChange: (String) -> Unit,
) {
    LabelWithAsterisk(stringResource(R.string.vcs_comment_label))

    OutlinedTextField(
        value = comment,
        onValueChange = onCommentChange,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.size_12))
            .padding(bottom = dimensionResource(R.dimen.size_2)),
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = colorAttr(R.attr.colorSecondary),
            unfocusedTextColor = colorAttr(R.attr.colorSecondary),
            focusedBorderColor = colorAttr(R.attr.colorAccent),
            unfocusedBorderColor = colorAttr(R.attr.colorAccent)
        ),
        placeholder = { Text("Enter a short comment explaining...") }
    )
}

@Composable
internal fun ConfirmationCheckbox(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The checkbox is wired straight to the caller's flag. Each toggle reports the new
        // Boolean, and nothing here keeps its own copy.
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            colors = CheckboxDefaults.colors(
                checkedColor = colorAttr(R.attr.colorAccent),
                uncheckedColor = colorAttr(R.attr.colorAccent),
            ),
        )

        // The asterisk is built inline instead of through LabelWithAsterisk so it takes this
        // Text's smaller regular font.
        val text = buildAnnotatedString {
            append(stringResource(R.string.vcs_confirm_info))
            withStyle(style = SpanStyle(color = Color.Red)) {
                append(" *")
            }
        }

        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = colorAttr(R.attr.colorSecondary),
            fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
            fontFamily = core.compose.Fonts.robotoRegular
        )
    }
}

/**
 * Both buttons take equal weight and split the row. Only Submit can be disabled. Cancel is always
 * active.
 */
@Composable
internal fun ActionButtons(
    onCancel: () -> Unit,
    onSubmit: () -> Unit,
    isSubmitEnabled: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(R.dimen.size_1)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.size_1)),
        verticalAlignment = Alignment.Top,
    ) {
        OutlinedButton(
            onClick = onCancel,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = Color.Transparent,
            ),
            border = BorderStroke(
                dimensionResource(R.dimen.border_default),
                colorAttr(R.attr.colorAccent)
            )
        ) {
            Text("Cancel")
        }

        Button(
            onClick = onSubmit,
            modifier = Modifier.weight(1f),
            enabled = isSubmitEnabled,
            colors = ButtonDefaults.buttonColors(containerColor = colorAttr(R.attr.colorAccent))
        ) {
            Text("Submit")
        }
    }
}

@Composable
internal fun VehicleDialogContent(
    vehicle: IsaVehicleDetailsDto,
    vcsReasons: List<BlueReasons>,
    state: MobileVCSDialogState,
    onLocateMeClick: () -> Unit,
    onDismiss: () -> Unit,
    onSubmit: (latitude: Double, longitude: Double) -> Unit,
) {
    // The column scrolls vertically so every field and both buttons can be reached when the
    // keyboard or a small screen limits height.
    Column(
        modifier = Modifier
            .padding(dimensionResource(R.dimen.size_2))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(VCSDialogConstants.CONTENT_SPACING),
    ) {
        DialogTitle(vehicle.plate)
        // label() gives a string resource id. When no reason is selected, the "please select an
        // option" resource is shown instead.
        VCSReasonSelector(
            selectedReasonLabel = stringResource(state.selectedReason?.label() ?: R.string.please_select_an_option),
            vcsReasons = vcsReasons,
            showReasonDropdown = state.showReasonDropdown,
            onShowDropdown = { state.showReasonDropdown = true },
            onDismissDropdown = { state.showReasonDropdown = false },
            onReasonSelected = { state.selectedReason = it },
        )
        // Each keystroke stores the new text first and then calls searchAddress with that same
        // text. Choosing a suggestion goes through state.selectAddress.
        AddressSearchField(
            address = state.vehicleAddress,
            onAddressChange = {
                state.vehicleAddress = it
                state.searchAddress(it)
            },
            searchResults = state.addressSearchResults,
            showDropdown = state.showAddressDropdown,
            onDismissDropdown = { state.showAddressDropdown = false },
            onResultSelected = state::selectAddress,
            onLocateMeClick = onLocateMeClick,
            isLocating = state.isLocatingAddress,
        )
        CommentField(comment = state.comment, onCommentChange = { state.comment = it })
        ConfirmationCheckbox(isChecked = state.isInfoConfirmed, onCheckedChange = { state.isInfoConfirmed = it })
        // Submit checks isFormValid again and also requires both coordinates. If the form is valid
        // but no coordinates are set, a tap does nothing. The reason, comment and address stay in
        // the state and are not passed to onSubmit.
        ActionButtons(
            onCancel = onDismiss,
            onSubmit = {
                val latitude = state.vehicleLatitude
                val longitude = state.vehicleLongitude
                if (state.isFormValid && latitude != null && longitude != null) onSubmit(latitude, longitude)
            },
            isSubmitEnabled = state.isFormValid,
        )
    }
}

/**
 * The label is resolved with the passed context and shown in the secondary theme color.
 */
@Composable
private fun VcsReasonLabel(context: Context, reason: BlueReasons) {
    Text(text = context.getString(reason.label()), color = colorAttr(R.attr.colorSecondary))
}

/**
 * The selection is reported before the menu closes, so the state already holds the new reason when
 * the dropdown flag changes.
 */
private fun selectVcsReason(onReasonSelected: (BlueReasons) -> Unit, reason: BlueReasons, onDismissDropdown: () -> Unit) {
    onReasonSelected(reason)
    onDismissDropdown()
}

/**
 * Each suggestion is shown by its fullAddress text alone.
 */
@Composable
private fun AddressResultLabel(result: AddressResult) {
    Text(text = result.fullAddress, color = colorAttr(R.attr.colorSecondary))
}

/**
 * Same order as selectVcsReason: the address is stored through onResultSelected first, then the
 * dropdown is closed.
 */
private fun selectAddressResult(onResultSelected: (AddressResult) -> Unit, result: AddressResult, onDismissDropdown: () -> Unit) {
    onResultSelected(result)
    onDismissDropdown()
}

/**
 * After the permission was granted: the device's last known position becomes the vehicle's, with
 * its address.
 */
private suspend fun fetchLocationOnGrant(client: FusedLocationProviderClient, state: MobileVCSDialogState) {
    // The flag is set here because onLocateMeClick only sets it when permission was already
    // granted, not before the request.
    state.isLocatingAddress = true
    fetchLocationOnClick(client, state)
}

/**
 * The device's last known position becomes the vehicle's; without one the field is usable again.
 */
@SuppressLint("MissingPermission")
private suspend fun fetchLocationOnClick(client: FusedLocationProviderClient, state: MobileVCSDialogState) {
    // This turns the Task callbacks into a suspending call. A failure resumes with null instead of
    // throwing. lastLocation can also succeed with null when no recent position is known, so both
    // cases end in the same branch. Both callers reach this only after the permission is known to
    // be granted.
    val location = suspendCancellableCoroutine<Location?> { continuation ->
        client.lastLocation
            .addOnSuccessListener { continuation.resume(it) }
            .addOnFailureListener { continuation.resume(null) }
    }
    // A position, for example 52.52 and 13.40, goes to state.getCurrentLocation. Without one, only
    // the loading flag is cleared, and the address and coordinates keep their earlier values.
    if (location != null) {
        state.getCurrentLocation(location.latitude, location.longitude)
    } else {
        state.isLocatingAddress = false
    }
}
