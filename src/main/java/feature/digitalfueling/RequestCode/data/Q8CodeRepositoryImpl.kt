/*
 * Serves payment-code requests through an authenticated Q8Api and wraps each Retrofit Response in
 * a NetworkResult. The api flow is built lazily on first use and shared by both methods. Each
 * method reads only the flow's first emission.
 */
package feature.digitalfueling.RequestCode.data

import common.network.Backend
import core.network.NetworkResult
import feature.digitalfueling.RequestCode.domain.model.Q8CodeRequestDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeResponseDto
import feature.digitalfueling.RequestCode.domain.model.Q8CodeStatusResponseDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@Singleton
class Q8CodeRepositoryImpl @Inject constructor (
    private val backend:Backend
): Q8CodeRepository {
    // Re-created with an authenticated client whenever the environment changes
    private val q8Api:Flow<Q8Api> by lazy {
        // The lambda receives an environment value, and its free2moveHost becomes the host of the
        // api.
        backend.envAware {
            backend.auth(Q8Api::class.java,it.free2moveHost)
        }
    }

    /**
     * Exceptions thrown by the call itself, before a Response exists, are not caught here and
     * reach the caller.
     */
    override suspend fun requestQ8Code(
        request:Q8CodeRequestDto
    ): NetworkResult<Q8CodeResponseDto> =
        NetworkResult.asNetworkResult(
            q8Api.first().requestDigitalFuelingCode(request)
        )

    override suspend fun requestQ8CodeStatus(
        authPartnerCode:String
    ): NetworkResult<Q8CodeStatusResponseDto> =
        NetworkResult.asNetworkResult(
            q8Api.first().requestStatusOfDigitalFuelingCode(authPartnerCode)
        )
}
