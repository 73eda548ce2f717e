/*
 * Exception carrying the parsed backend error, if any, with an HttpException cause.
 */
package feature.digitalfueling.util

import core.network.NetworkError

import retrofit2.HttpException
import retrofit2.Response

class BackendCallFailure(val error: NetworkError?, response: Response<*>) : RuntimeException(HttpException(response))
