/*
 * For each request, emits a loading state and then every mapped state from the use case's Q8 code
 * flow. Along the way it records the fuelling point, restarts the timer and stores the scan
 * session id on the shared view model.
 */
package feature.digitalfueling.RequestCode.presentation

import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.presentation.mvi.Q8CodeFuellingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

internal class Q8RequestCodeViewModelFlatMapLatest4(private val model: Q8RequestCodeViewModel) :
    suspend (FlowCollector<Q8CodeFuellingState>, Q8CodeRequestDto) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Q8CodeFuellingState>, request: Q8CodeRequestDto) {
        // The outer onStart emits ShowLoadingDialog before the mapped flow is collected, so
        // loading always comes first. emitAll suspends until the use case flow completes.
        collector.emitAll(Q8RequestCodeViewModelRequestCodeLambda11Map(
            model.usecase.requestQ8Code(request)
                .onStart { model.currentFuellingPointId = request.digitalFuelingPoint }
                .onEach {
                    // Runs for each response before mapping, so the timer and session id follow
                    // the latest code.
                    model.timerHandler.startTimer(it.expirationAt)
                    model.qrCodeScanSessionId = it.codeScanSessionId
                },
            model,
        ).onStart { emit(Q8CodeFuellingState.ShowLoadingDialog) })
    }

}
