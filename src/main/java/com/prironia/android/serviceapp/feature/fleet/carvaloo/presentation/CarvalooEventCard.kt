/*
 * Renders one event as a card of labelled fields and, for statuses marked editable, lets the user
 * pick a new status and submit it. CarvalooEventCard resolves the event's stored status name to a
 * CarvalooEventStatus once and uses that result three ways: to choose the card height, to fill the
 * status row, and to decide whether StatusDropDown is shown. StatusDropDown resolves the same name
 * again on its own and keeps the open state, shown label and picked status in remembered Compose
 * state. Picking a label that differs from the shown one records the matching status and reveals a
 * save button. That button hands the event and the picked status to onChangeEventStatus; neither
 * function changes the event itself.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R
import java.text.SimpleDateFormat

/**
 * Builds the whole card from one event; the only way out is the onChangeEventStatus callback,
 * which is passed unchanged to StatusDropDown.
 */
@Composable
fun CarvalooEventCard(
    carvalooEvent: CarvalooEvent,
    onChangeEventStatus: (CarvalooEvent, CarvalooEventStatus) -> Unit
) {
    // fromName returns a nullable status, so a name it cannot resolve gives null. That null leads
    // to the shorter card, an empty status value and no status-change section.
    val currentEventStatus = CarvalooEventStatus.fromName(carvalooEvent.additionalInfo.status)
    // The comparison with true is needed because isEditable is read through a null-safe call.
    // Editable statuses get the size_40 height and all others size_30, so the extra height holds
    // the change-status label, dropdown and save button.
    val eventStatusHeight: Dp = if (currentEventStatus?.isEditable == true) {
        dimensionResource(R.dimen.size_40)
    } else {
        dimensionResource(R.dimen.size_30)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = dimensionResource(R.dimen.size_0p5),
    ) {
        // The column's height is fixed by eventStatusHeight rather than by its content. Padding is
        // applied to the start, top and end only, so the bottom edge has no inset.
        Column(
            modifier = Modifier
                .height(eventStatusHeight)
                .background(colorAttr(R.attr.colorSurface))
                .padding(
                    start = dimensionResource(R.dimen.size_2),
                    top = dimensionResource(R.dimen.size_2),
                    end = dimensionResource(R.dimen.size_2),
                )
                .fillMaxWidth(),
        ) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1p5)))

            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The event id is limited to one line so a long id cannot push the date onto a
                // second line.
                Text(
                    text = carvalooEvent.eventId,
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                // The weighted spacer takes all remaining width, which pushes the date to the far
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // getDateInstance uses the default locale's default date style, so the result
                // shows the date only and its format depends on the device locale. The formatter
                // is created again on every recomposition.
                val formattedDate = SimpleDateFormat.getDateInstance().format(carvalooEvent.createdAt)
                Text(
                    text = formattedDate,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1p5)))

            // Street and city are joined with a single space and no other separator.
            Text(
                text = carvalooEvent.address.street + " " + carvalooEvent.address.city,
                color = colorAttr(R.attr.colorAccent),
                fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                fontFamily = Fonts.robotoRegular,
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1p5)))

            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // The string template wraps a single resource string, so the shown text is exactly
                // that resource.
                Text(
                    text = "${stringResource(R.string.carvaloo_type_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                // Each label and its value are 4dp apart, and each label-value pair is 8dp from
                // the next.
                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = carvalooEvent.type,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = "${stringResource(R.string.carvaloo_direction_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = carvalooEvent.direction,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1p5)))

            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "${stringResource(R.string.carvaloo_severity_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = carvalooEvent.estimatedSeverity,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    text = "${stringResource(R.string.carvaloo_confidence_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = carvalooEvent.confidence,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )
            }

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1p5)))

            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "${stringResource(R.string.carvaloo_situation_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = carvalooEvent.situation,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )
            }

            // This gap is larger than the 1.5-size gaps above it and sets the status row apart
            // from the descriptive fields.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_2p5)))

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "${stringResource(R.string.carvaloo_status_label)}",
                    color = colorAttr(R.attr.colorSecondary),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoBold,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.width(4.dp))

                // An unresolved status shows as an empty value next to the status label.
                val statusValue = currentEventStatus?.eventStatus ?: ""
                Text(
                    text = statusValue,
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoRegular,
                )
            }
            // The change section is added only when the status resolved and is editable, which
            // matches the taller card height chosen at the top.
            currentEventStatus?.let {
                if (it.isEditable) {
                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_2)))

                    Text(
                        text = stringResource(R.string.change_event_status_label),
                        color = colorAttr(R.attr.colorSecondary),
                        fontSize = dimensionResource(R.dimen.size_2).value.sp,
                        fontFamily = Fonts.robotoBold,
                        maxLines = 1,
                    )

                    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.size_1)))

                    StatusDropDown(carvalooEvent, onChangeEventStatus)
                }
            }
        }
    }
}

/**
 * Shows the current or prompt text as a menu trigger, lists every selectable status, and offers a
 * save button once a different status has been picked. The status name is resolved here again
 * rather than passed in from the card.
 */
@Composable
fun StatusDropDown(event: CarvalooEvent, onChangeEventStatus: (CarvalooEvent, CarvalooEventStatus) -> Unit) {
    val currentStatus = CarvalooEventStatus.fromName(event.additionalInfo.status)
    // A selectable current status shows its own label; any other status, including an unresolved
    // one, shows the prompt string instead.
    val status = if (currentStatus?.isSelectable == true) {
        currentStatus.eventStatus
    } else {
        stringResource(R.string.set_new_event_status)
    }
    // remember has no keys here, so these three values survive recomposition. If a different event
    // is passed at the same position, they keep the earlier values and are not reset.
    var expanded by remember { mutableStateOf(false) }
    var selectedText by remember { mutableStateOf(status) }
    // This stays null until the user picks a label that differs from the shown one, and it alone
    // decides whether the save button appears.
    var selectedEventStatus by remember { mutableStateOf<CarvalooEventStatus?>(null) }

    // The menu lists the selectable statuses in enum declaration order, shown by their eventStatus
    // text.
    val eventStatusList: List<String> = CarvalooEventStatus.entries
        .filter { it.isSelectable  }
        .map { it.eventStatus }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only the text-and-icon group opens the menu, not the whole row.
        Row(
            modifier = Modifier.clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = selectedText,
                color = colorAttr(R.attr.colorAccent),
                fontSize = dimensionResource(R.dimen.size_2).value.sp,
                fontFamily = Fonts.robotoRegular,
            )

            Spacer(modifier = Modifier.width(4.dp))

            Icon(
                painter = painterResource(R.drawable.ic_dropdown_trailing),
                contentDescription = null,
                tint = colorAttr(R.attr.colorSecondary),
            )
        }

        // Tapping outside the menu closes it and leaves the selection unchanged.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            eventStatusList.forEach { label ->
                DropdownMenuItem(
                    onClick = {
                        if (label == selectedText && expanded) {
                            expanded = false
                        } else if (label != selectedText) {
                            selectedEventStatus = CarvalooEventStatus.fromStatus(label)
                            selectedText = label
                            expanded = false
                        }
                    },
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The shown label is drawn in the secondary colour and the other labels in
                        // the accent colour.
                        Text(
                            text = label,
                            color = if (label == selectedText) {
                                colorAttr(R.attr.colorSecondary)
                            } else {
                                colorAttr(R.attr.colorAccent)
                            },
                            fontSize = dimensionResource(R.dimen.size_2).value.sp,
                            fontFamily = Fonts.robotoRegular,
                        )

                        // Only the shown label gets the trailing check icon.
                        if (label == selectedText) {
                            Spacer(modifier = Modifier.width(4.dp))

                            Icon(
                                painter = painterResource(R.drawable.ic_role_selected),
                                contentDescription = null,
                                tint = colorAttr(R.attr.colorSecondary),
                            )
                        }
                    }
                }
            }
        }
    }

    // The button stays visible after it is pressed, because nothing here clears
    // selectedEventStatus.
    if (selectedEventStatus != null) {
        Row(verticalAlignment = Alignment.Top) {
            Spacer(modifier = Modifier.weight(1f))

            // The status is read from state when the button is clicked, so the callback always
            // gets the most recent pick. Saving the change is left to the callback's owner.
            OutlinedButton(
                onClick = {
                    onChangeEventStatus(event, selectedEventStatus!!)
                },
                modifier = Modifier.padding(top = dimensionResource(R.dimen.size_1)),
                border = BorderStroke(
                    dimensionResource(R.dimen.border_default),
                    colorAttr(R.attr.colorAccent),
                ),
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                shape = RoundedCornerShape(dimensionResource(R.dimen.size_1)),
            ) {
                Text(
                    text = "SAVE",
                    color = colorAttr(R.attr.colorAccent),
                    fontSize = dimensionResource(R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoMedium,
                )
            }
        }
    }
}
