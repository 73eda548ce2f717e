/*
 * Turns code-status network results into UI actions. A used code finishes the flow, and an
 * expired, annulled or unknown code marks it expired. Any other status emits nothing. Each result
 * is logged before it is mapped.
 */
package feature.digitalfueling.RequestCode.presentation

import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatus
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuelingActions
import kotlinx.coroutines.flow.FlowCollector
import lib.logging.Log

internal class Q8CodeStatusActionFilter<T>(
    private val collector: FlowCollector<Q8CodeFuelingActions>,
) : FlowCollector<NetworkResult<Q8CodeStatusResponseDto>> {
    override suspend fun emit(value: NetworkResult<Q8CodeStatusResponseDto>) {
        Log.verbose("Q8RequestCodeViewModel: requestStatusAction response: $value")
        // A null data() or a null codeStatus stops here, so no action is emitted for that result.
        value.data()?.codeStatus
            ?.let { status ->
                when (status) {
                    Q8CodeStatus.USED -> Q8CodeFuelingActions.SetDone
                    // UNKNOWN is handled like an expired or annulled code. A code still CREATED
                    // emits nothing.
                    Q8CodeStatus.EXPIRED, Q8CodeStatus.ANNULLED, Q8CodeStatus.UNKNOWN -> Q8CodeFuelingActions.SetExpired
                    else -> null
                }
            }
            ?.also { collector.emit(it) }
    }
}
