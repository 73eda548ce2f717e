/*
 * Maps server code results to fueling actions: a used code becomes SetDone and a cancelled code
 * becomes SetExpired.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import feature.digitalfueling.italy.data.DigitalFuellingCodeResult
import kotlinx.coroutines.flow.FlowCollector

internal class Q8ServerEventActionCollector<T>(
    private val collector: FlowCollector<Q8CodeFuelingActions?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when has no else, so it must cover every constant of the enum. The source must not
        // emit null, because the cast is non-nullable.
        val action = when(value as DigitalFuellingCodeResult) {
            DigitalFuellingCodeResult.USED -> Q8CodeFuelingActions.SetDone
            DigitalFuellingCodeResult.CODE_CANCELLED -> Q8CodeFuelingActions.SetExpired
        }
        collector.emit(action)
    }
}
