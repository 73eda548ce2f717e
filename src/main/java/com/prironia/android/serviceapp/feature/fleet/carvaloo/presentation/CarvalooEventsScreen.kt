/*
 * Shows sensor events by reading the view model's state flow and choosing a view for each state: a
 * spinner while loading, a centered message for an error or an empty list, or a scrolling list of
 * event cards. The status-change callback is passed unchanged to each CarvalooEventCard. When the
 * view model reports an Updated state, the screen shows a toast and asks the view model to load
 * the events again. In the list, editable events come first, and each group is ordered newest
 * first.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventStatus
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.CarvalooEventsState
import com.prironia.android.serviceapp.feature.fleet.carvaloo.data.dto.CarvalooEvent
import core.compose.Fonts
import core.compose.colorAttr
import feature.damages.R

@Composable
internal fun CarvalooEventsScreen(viewModel: CarvalooEventsViewModel, onChangeCarvalooEventStatus: (CarvalooEvent, CarvalooEventStatus) -> Unit) {
    val context = LocalContext.current
    // Collecting the flow makes the screen recompose on each new state, and the when below picks
    // the view again.
    val uiState by viewModel.state.collectAsState()
    val eventListState = uiState.carvalooEventsState
    when (eventListState) {
        CarvalooEventsState.Loading -> Loading()
        is CarvalooEventsState.Message -> Message(stringId = R.string.error_generic_title)
        is CarvalooEventsState.Success ->
            if (eventListState.list.isNotEmpty()) {
                EventList(eventListState, onChangeCarvalooEventStatus)
            } else {
                Message(stringId = R.string.carvaloo_event_list_empty_state)
            }
        is CarvalooEventsState.Updated -> {
            // After a status change this shows a confirmation toast and fetches the list again. It
            // runs once per Updated state, not on every recomposition.
            val updatedMessage = stringResource(R.string.sensor_event_status_updated)
            // The string is resolved before the effect because stringResource may only be called
            // during composition, not inside the effect's coroutine.
            LaunchedEffect(eventListState) {
                Toast.makeText(context, updatedMessage, Toast.LENGTH_SHORT).show()
                viewModel.getCarvalooEvents()
            }
        }
        else -> Unit
    }
}

@Composable
private fun Loading() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.size_6))
                .padding(top = dimensionResource(id = R.dimen.size_3))
                .align(Alignment.CenterHorizontally),
            color = colorAttr(R.attr.colorSecondary)
        )
    }
}

@Composable
private fun EventList(
    state: CarvalooEventsState.Success,
    onChangeCarvalooEventStatus: (CarvalooEvent, CarvalooEventStatus) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        item {
            // Render a tutorial card
            ComposableSingletonsCarvalooEventsScreen.eventsListHeader(this)
        }

        // An event counts as editable only when fromName finds a status whose isEditable is true,
        // so an unknown status name gives null and the event goes to the non-editable group.
        val editableEvents = state.list.filter {
            CarvalooEventStatus.fromName(it.additionalInfo.status)?.isEditable == true
        }.sortedByDescending { it.createdAt }

        // An event goes here when no equal element is in the editable list, so each event lands in
        // exactly one group. For example, A editable at time 3, B editable at time 1 and C not
        // editable at time 5 give the order A, B, C, even though C is newest.
        val nonEditableEvents = state.list.filter { !editableEvents.contains(it) }
            .sortedByDescending { it.createdAt }
        val sortedEventList = editableEvents + nonEditableEvents

        // Each event gets its own lazy item with a divider drawn above its card, so a divider also
        // separates the header from the first card.
        sortedEventList.forEach { sortedEvent ->
            item {
                Divider(
                    color = colorAttr(R.attr.colorAccent),
                    thickness = 1.dp
                )
                CarvalooEventCard(
                    carvalooEvent = sortedEvent,
                    onChangeEventStatus = onChangeCarvalooEventStatus
                )
            }
        }
    }
}

@Composable
private fun Message(
    @StringRes stringId: Int
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorAttr(R.attr.background)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The font size takes the numeric value of the size_3 dimension and reads it as sp, so a
        // dimension of N dp gives text of N sp.
        Text(
            text = stringResource(stringId),
            modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.size_2)),
            color = colorAttr(R.attr.colorSecondary),
            fontSize = dimensionResource(id = R.dimen.size_3).value.sp,
            fontFamily = Fonts.robotoRegular,
            textAlign = TextAlign.Center
        )
    }
}
