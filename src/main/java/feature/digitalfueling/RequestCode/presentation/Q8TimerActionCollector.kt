/*
 * Converts each code response into a timer action: a formatted countdown while time remains, or
 * SetExpired once it has passed.
 */
package feature.digitalfueling.RequestCode.presentation

import android.text.format.DateUtils
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.FlowCollector

internal class Q8TimerActionCollector<T>(
    private val collector: FlowCollector<Q8CodeFuelingActions>,
    private val model: Q8RequestCodeViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response: Q8CodeResponseDto = value as Q8CodeResponseDto
        // The remaining time is divided by 1000 into whole seconds. For 125000 this gives 125,
        // which formatElapsedTime renders as 02:05.
        val timeInSeconds = with(model) { response.expirationAt.getRemainingCodeExpirationTime() }.div(1000)
        // Division truncates toward zero, so any value from -999 to 999 yields 0 and still shows
        // 00:00 instead of expiring.
        val action = if (timeInSeconds >= 0) {
            val formattedTime = DateUtils.formatElapsedTime(timeInSeconds)
            Q8CodeFuelingActions.UpdateTimer(formattedTime)
        } else {
            Q8CodeFuelingActions.SetExpired
        }
        collector.emit(action)
    }
}
