/*
 * Renders the charging-session status screen from the chargingStatusState of a
 * DigitalChargingSessionState. While that state is Loading, it shows a spinning gradient ring, a
 * waiting title and two bulleted instructions. Once the state is anything else, it shows a success
 * or error result and one action button. SessionStatus chooses which layout to show, SessionResult
 * and WaitingForCharging fill the surrounding Column, and GradientCircularProgressIndicator draws
 * the spinner. Dimension resources are read as plain numbers and wrapped again as dp or sp.
 */
package feature.digitalcharging.presentation.ui.screen

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import core.compose.ConfirmActionButton
import core.compose.Fonts
import core.compose.colorAttr

import feature.digitalcharging.R
import feature.digitalcharging.data.state.DigitalChargingSessionState
import feature.digitalcharging.data.state.StatusPageState

/**
 * Route string for this screen; navigation must use exactly this value to reach it.
 */
const val CHARGING_STATUS_ROUTE = "status"

@Composable
fun SessionStatus(
    state: DigitalChargingSessionState,
    onRetry: () -> Unit,
    onFinish: () -> Unit
) {
    // The label uses the same Success test as onClick, so "finish" always triggers onFinish and
    // "retry" always triggers onRetry.
    val actionButtonResource = if (state.chargingStatusState is StatusPageState.Success) {
        R.string.action_finish
    } else {
        R.string.action_retry
    }
    // The remember keys include state and both callbacks, so the lambda is rebuilt when any of
    // them changes; without the keys, a status change would leave the lambda testing an old state
    // and calling the wrong callback.
    val onClick = remember(state, onFinish, onRetry) {
        {
            if (state.chargingStatusState is StatusPageState.Success) {
                onFinish()
            } else {
                onRetry()
            }
        }
    }
    Scaffold(topBar = {}) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(
                    colorAttr(R.attr.background)
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one after the content have equal weight and split the leftover
            // height, so the content sits in the vertical middle and the button is pushed to the
            // bottom.
            Spacer(modifier = Modifier.weight(1f))
            if (state.chargingStatusState is StatusPageState.Loading) {
                // Display waiting for charging session progress
                WaitingForCharging()
            } else {
                // Display the result of the charging session
                SessionResult(state)
            }
            Spacer(modifier = Modifier.weight(1f))
            // The button is hidden while loading, so neither callback can run before there is a
            // result.
            if (state.chargingStatusState != StatusPageState.Loading) {
                // Display the action button once the charging session has a result
                ConfirmActionButton(
                    text = actionButtonResource,
                    onClick = onClick
                )
            }
        }
    }
}

/**
 * Only Success gets the success icon, tint and title; every other state, including Loading if it
 * is passed here, gets the error versions.
 */
@Composable
fun SessionResult(state: DigitalChargingSessionState) {
    val icon = when (state.chargingStatusState) {
        is StatusPageState.Success -> R.drawable.ic_charging_success
        else -> R.drawable.ic_charging_error
    }
    Icon(
        painter = painterResource(id = icon),
        contentDescription = null,
        modifier = Modifier.size(dimensionResource(id = R.dimen.size_15).value.dp),
        tint = colorAttr(
            when (state.chargingStatusState) {
                is StatusPageState.Success -> R.attr.colorConfirm
                else -> R.attr.colorError
            }
        )
    )
    // dimensionResource returns Dp; taking .value and applying .dp again keeps the same number, so
    // a 4dp resource stays 4dp.
    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_1).value.dp))
    val title = when (state.chargingStatusState) {
        is StatusPageState.Success -> R.string.charging_status_success
        else -> R.string.charging_status_error
    }
    // Reusing the dp number as sp means that if size_3 were 24dp, the text would be 24sp, which
    // also scales with the user's font-size setting.
    Text(
        text = stringResource(title),
        fontSize = dimensionResource(id = R.dimen.size_3).value.sp,
        fontFamily = Fonts.robotoBold,
        color = colorAttr(R.attr.colorSecondary)
    )
    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_1).value.dp))
    // The description appears only for Error, so a state that is neither Success nor Error shows
    // the error title with no description.
    if (state.chargingStatusState is StatusPageState.Error) {
        Text(
            text = stringResource(R.string.charging_status_error_description),
            fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
            fontFamily = Fonts.robotoRegular,
            color = colorAttr(R.attr.colorSecondary),
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.size_2).value.dp),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Emits its children straight into the caller's Column, so they stack centered there rather than
 * in a container of their own.
 */
@Composable
fun WaitingForCharging() {
    GradientCircularProgressIndicator()
    Spacer(modifier = Modifier.size(dimensionResource(id = R.dimen.size_2).value.dp))
    val instructions = listOf(
        stringResource(R.string.charging_status_app_instruction),
        stringResource(R.string.charging_status_door_instruction)
    )
    Text(
        text = stringResource(R.string.charging_status_waiting),
        fontSize = dimensionResource(id = R.dimen.size_3).value.sp,
        fontFamily = Fonts.robotoBold,
        color = colorAttr(R.attr.colorSecondary),
        modifier = Modifier
            .padding(vertical = dimensionResource(R.dimen.size_1).value.dp)
    )
    Column(
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.size_6p5).value.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each instruction becomes one Row: a bullet centered vertically, then the text
        // top-aligned with a start gap.
        for (instruction in instructions) {
            Row(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.size_0p5).value.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "•",
                    fontSize = dimensionResource(id = R.dimen.size_1p5).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    color = colorAttr(R.attr.colorSecondary),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = instruction,
                    fontSize = dimensionResource(id = R.dimen.size_2).value.sp,
                    fontFamily = Fonts.robotoRegular,
                    color = colorAttr(R.attr.colorSecondary),
                    textAlign = TextAlign.Start,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.size_1).value.dp)
                )
            }
        }
    }
}

/**
 * progress is the fraction of the circle that is drawn, so the default 1f gives a full ring and
 * 0.25f gives a 90° arc; strokeWidth is in pixels, so the ring's thickness on screen depends on
 * screen density.
 */
@Composable
fun GradientCircularProgressIndicator(
    modifier: Modifier = Modifier,
    progress: Float = 1f,
    strokeWidth: Float = 8f,
) {
    val gradientColors = listOf(
        colorAttr(R.attr.colorPrimaryVariant),
        colorAttr(R.attr.colorCircularGray)
    )

    val infiniteTransition = rememberInfiniteTransition("")
    // The angle moves linearly from 0 to 360 over 2000 ms and then restarts; 0° and 360° look the
    // same, so the restart causes no visible jump.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    Canvas(
        modifier = modifier
            .size(56.dp)
    ) {
        // The sweep gradient runs around the canvas center from the primary-variant color to gray,
        // so rotating it makes the spinning motion visible even though the arc is a full circle.
        val gradientBrush = Brush.sweepGradient(
            colors = gradientColors
        )
        rotate(
            angle
        ) {
            // The arc's bounds are the full canvas and the stroke is centered on them, so half the
            // stroke lies outside the 56dp box; an 8px stroke reaches 4px past each edge.
            drawArc(
                brush = gradientBrush,
                startAngle = 0f,
                sweepAngle = progress * 360,
                useCenter = false,
                size = Size(size.width, size.height),
                style = Stroke(
                    width = strokeWidth,
                    cap = StrokeCap.Round
                )
            )
        }
    }
}
