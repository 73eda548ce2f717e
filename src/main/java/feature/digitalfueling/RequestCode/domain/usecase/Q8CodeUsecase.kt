/*
 * Wraps the Q8 code repository calls in flows and passes state events straight through from the
 * injected state object. Each request runs one repository call on Cx.IO under a 10-second timeout,
 * then a retry wrapper replays the call after an error result. The retry count is one field of the
 * use case, shared by every flow it builds.
 */
package feature.digitalfueling.RequestCode.domain.usecase

import android.accounts.NetworkErrorException

import common.di.Cx

import core.network.NetworkResult

import feature.digitalfueling.RequestCode.data.Q8CodeRepository
import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import feature.digitalfueling.italy.data.DigitalFuellingCodeResult
import feature.digitalfueling.italy.data.DigitalFuellingWithQ8ResponseImpl

import javax.inject.Inject

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.withTimeout

class Q8CodeUsecase @Inject
constructor(
    private val state: DigitalFuellingWithQ8ResponseImpl,
    private val q8CodeRepository: Q8CodeRepository,
    ) {
    // Retries made so far; it returns to 0 whenever a result is passed on, error or success.
    private var retrialCounter = 0

    fun observeQ8Event() : Flow<DigitalFuellingCodeResult> {
        return state.onDigitalFuellingStateChanged()
    }
    fun requestQ8Code(request: Q8CodeRequestDto):
            Flow<NetworkResult<Q8CodeResponseDto>> {
       // The repository call is not made until the returned flow is collected, and retry() makes
       // it again on each retried error.
       return addRetry(
            getFlowWithTimeout {
                q8CodeRepository.requestQ8Code(request)
            })
    }

    fun requestQ8CodeStatus(authPartnerCode: String):
            Flow<NetworkResult<Q8CodeStatusResponseDto>> {
        return addRetry(
            getFlowWithTimeout {
                q8CodeRepository.requestQ8CodeStatus(authPartnerCode)
            })
    }

    private fun <T> getFlowWithTimeout(action: suspend () -> NetworkResult<T>):
            Flow<NetworkResult<T>> {
        return flow {
            // The timeout covers both the repository call and the emit of its result.
            withTimeout(TIMEOUT_LIMIT_SECONDS.seconds) {
                var result = action()
                emit(result)
            }
        }.flowOn(Cx.IO)
    }

    private fun <T : Any?> addRetry(source: Flow<NetworkResult<T>>):
            Flow<NetworkResult<T>> {
        // catch sits above map, so an exception from upstream becomes an Error result and is
        // counted like any other error. The exception thrown in map goes past catch to retry().
        return source
            .catch { e ->
                emit(NetworkResult.Error(e.message.toString()))
            }
            .map { response ->
                // An error result is turned into an exception so that retry() restarts the flow,
                // until the counter passes RETRIAL_COUNT and the error is passed on.
                when (response) {
                    is NetworkResult.Error -> {
                        // With RETRIAL_COUNT 2 the counter is 0, 1 and 2 here, giving three
                        // retries 500 ms apart. The fourth error sees 3 and is emitted, so a call
                        // runs at most four times.
                        if (retrialCounter <= RETRIAL_COUNT) {
                            retrialCounter += 1
                            delay(RETRIAL_DELAY_MS)
                            throw NetworkErrorException("Need to retry")
                        }
                    }

                    else -> {
                    }
                }
                // Resetting here lets the next error result start a fresh round of retries.
                retrialCounter = 0
                response
            }
            .retry()
    }

    companion object {
        private const val RETRIAL_COUNT: Int = 2
        private const val RETRIAL_DELAY_MS: Long = 500
        private const val TIMEOUT_LIMIT_SECONDS = 10
    }

}
