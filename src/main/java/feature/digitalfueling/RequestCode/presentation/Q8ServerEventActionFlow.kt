/*
 * A cold flow that passes each code result from the source through Q8ServerEventActionCollector on
 * every collection, so the collector receives the matching action.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import feature.digitalfueling.italy.data.DigitalFuellingCodeResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class Q8ServerEventActionFlow(
    private val source: Flow<DigitalFuellingCodeResult?>,
) : Flow<Q8CodeFuelingActions?> {
    override suspend fun collect(collector: FlowCollector<Q8CodeFuelingActions?>) {
        source.collect(Q8ServerEventActionCollector(collector))
    }

}
