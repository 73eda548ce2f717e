/*
 * Renders a range filter as a two-thumb slider with discrete stops and bold labels for the chosen
 * bounds. The first RangeFilter resolves the current bounds from the selection, falling back to
 * the filter's own limits, and wraps the update callback. The second keeps thumb positions in
 * local state while dragging and reports a snapped IntRange only when the drag ends. snapToStep
 * rounds slider values onto the step grid for both the callback and the labels, and format turns
 * them into duration or percent text.
 */
package feature.tasklist.filter.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import core.vehicles.Selection

import feature.tasklist.filter.Filter
import feature.tasklist.filter.FilterUpdate
import feature.tasklist.filter.RangeDisplay

@Composable
fun RangeFilter(
    selection: Selection?,
    filter: Filter.Range,
    onUpdate: (FilterUpdate) -> Unit
) {
    // A selection of any other kind, or none, falls back to the filter's full range, so the slider
    // starts fully open.
    val lower = (selection as? Selection.RangeSelect)?.lower ?: filter.lower
    val upper = (selection as? Selection.RangeSelect)?.upper ?: filter.upper
    val min = filter.lower
    val max = filter.upper
    val step = filter.step
    val display = filter.display

    // Keyed on onUpdate and filter, so the lambda passed down stays the same object across
    // recompositions until either of them changes.
    val onRangeSelected = remember(onUpdate, filter) {
        { range: IntRange ->
            onUpdate(FilterUpdate.RangeSelect(filter.key, range))
        }
    }
    RangeFilter(lower, upper, min, max, step, display, onRangeSelected)
}


/**
 * Range Slider of discrete values
 */
@Composable
fun RangeFilter(
    lower: Int,
    upper: Int,
    min: Int,
    max: Int,
    step: Int,
    display: RangeDisplay,
    onRangeSelected: (IntRange) -> Unit
) {
    // Local controller for slider position
    val sliderPosition = remember(lower, upper) { mutableStateOf(lower.toFloat()..upper.toFloat()) }
    // Slider colors
    val selectedColor = MaterialTheme.colors.secondary
    val unselectedColor = selectedColor.copy(alpha = 0.24f)

    // The slider's steps argument counts inner ticks. With min 0, max 60 and step 15 it is 60/15-1
    // = 3, giving stops at 0, 15, 30, 45 and 60.
    Column {
        // Range Slider
        RangeSlider(
            value = sliderPosition.value,
            onValueChange = remember(sliderPosition) { { range -> sliderPosition.value = range } },
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            valueRange = min.toFloat()..max.toFloat(),
            steps = ((max - min) / step - 1).coerceAtLeast(0),
            onValueChangeFinished = remember(sliderPosition, min, step, onRangeSelected) {
                {
                    // toInt truncates the float thumb position, and snapping then recovers the
                    // nearest grid value. With min 0 and step 15, 44.9f becomes 44, then snaps to
                    // 45.
                    val start = snapToStep(sliderPosition.value.start.toInt(), min, step)
                    val end = snapToStep(sliderPosition.value.endInclusive.toInt(), min, step)
                    // The range is reported only here, on drag end, so intermediate thumb moves
                    // never reach onRangeSelected.
                    onRangeSelected(start..end)
                }
            },
            colors = SliderDefaults.colors(
                thumbColor = selectedColor,
                activeTrackColor = selectedColor,
                inactiveTrackColor = unselectedColor,
                activeTickColor = selectedColor,
                inactiveTickColor = unselectedColor
            )
        )

        // Selected values labels
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Labels use the same snapping as the callback, so the text shows the value that will
            // be reported even while the thumb sits between stops.
            Text(
                text = display.format(snapToStep(sliderPosition.value.start.toInt(), min, step)),
                fontWeight = FontWeight.Bold
            )

            Text(
                text = display.format(snapToStep(sliderPosition.value.endInclusive.toInt(), min, step)),
                fontWeight = FontWeight.Bold
            )
        }
    }

}

/**
 * Snap actual [value] to the closest range item which begins at [min] with a difference of [step]
 */
private fun snapToStep(value: Int, min: Int, step: Int): Int {
    // A step of 0 or 1 returns the value unchanged, which also avoids a modulo by zero.
    if (step <= 1) return value

    val normalized = value - min
    val decimal = normalized % step
    // Remainders of at least half a step round up and smaller ones round down. With min 10 and
    // step 5, 17 gives a remainder of 2, so it becomes 15, while 18 gives a remainder of 3, so it
    // becomes 20.
    val add = if (decimal >= step / 2f) (step - decimal) else -decimal
    // Results below min are raised to min.
    return (min + normalized + add).coerceAtLeast(min)
}

/**
 * Format [value] according to this display type
 */
private fun RangeDisplay.format(value: Int): String {
    // Used as an expression, this when must cover every RangeDisplay case.
    return when (this) {
        RangeDisplay.Duration -> {
            value.asDurationLabel()
        }
        RangeDisplay.Percent -> {
            "$value %"
        }
    }
}

/**
 * Format duration in minutes as a readable label (e.g. "5d1h5m")
 */
private fun Int.asDurationLabel(): String {
    // Zero and negative minute counts both print "0m".
    if (this <= 0) return "0m"

    val minutesPerHour = 60
    val minutesPerDay = 24 * minutesPerHour

    // For 7265 minutes: 5 days use 7200, and the remaining 65 give 1h and 5m, so the label is
    // "5d1h5m".
    val days = this / minutesPerDay
    val hours = (this % minutesPerDay) / minutesPerHour
    val minutes = this % minutesPerHour

    return buildString {
        // Zero components are left out, so 60 prints "1h" and 1440 prints "1d".
        if (days > 0) append("${days}d")
        if (hours > 0) append("${hours}h")
        if (minutes > 0 || isEmpty()) append("${minutes}m")
    }
}
