/*
 * Turns each collected action into a request DTO using the view model's toQ8CodeRequest extension
 * and passes it downstream.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.FlowCollector

internal class Q8CodeRequestCollector<T>(
    private val collector: FlowCollector<Q8CodeRequestDto?>,
    private val model: Q8RequestCodeViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a RequestCode action, or the cast throws.
        collector.emit(with(model) { (value as Q8CodeFuelingActions.RequestCode).toQ8CodeRequest() })
    }
}
