package core.network

import com.apollographql.apollo.api.Response as ApolloResponse
import com.google.gson.Gson
import com.melbebex.android.fleetprovider.data.FmmErrorCodes
import kotlinx.coroutines.flow.Flow
import lib.util.getMessageOrName
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The outcome of a back-end call: the data, or the error that took its place.
 */
sealed class NetworkResult<out T> {

    data class Success<out T>(val data: T) : NetworkResult<T>()

    data class Error(val error: NetworkError? = null) : NetworkResult<Nothing>() {
        constructor(message: String) : this(NetworkError(message = message))

        constructor(throwable: Throwable) : this(
            NetworkError(message = throwable.getMessageOrName(), throwable = throwable)
        )

        val errorMessage: String
            get() = error?.message ?: error?.code ?: "Unknown error"

        /** The FMM gateway answers this way for a user without an FMM account. */
        val isFmmAccountMissing: Boolean
            get() = error?.message == FmmErrorCodes.USER_NOT_FOUND
    }

    fun data(): T? = (this as? Success)?.data

    fun onData(block: (T) -> Unit): NetworkResult<T> = also { if (it is Success) block(it.data) }

    fun onFmmAccountMissing(block: () -> Unit): NetworkResult<T> =
        also { if (it is Error && it.isFmmAccountMissing) block() }

    /** Runs for every error but the missing FMM account, with the error's message. */
    fun onOtherError(block: (String) -> Unit): NetworkResult<T> =
        also { if (it is Error && !it.isFmmAccountMissing) block(it.errorMessage) }

    fun onErrorLog(): NetworkResult<T> = also { if (it is Error) NetworkErrorLogger(it.error) }

    fun onError(block: (Error) -> Unit): NetworkResult<T> = also { if (it is Error) block(it) }

    /**
     * Maps the data of a success; a map to null turns it into an error. Errors pass unchanged.
     */
    fun <R> mapData(map: (T) -> R?): NetworkResult<R> = when (this) {
        is Success -> map(data)?.let { Success(it) } ?: Error("no data")
        is Error -> this
    }

    /**
     * Maps the data of a success, keeping whatever the map returns. Errors pass unchanged.
     */
    fun <R> mapDataAlways(map: (T?) -> R): NetworkResult<R> = when (this) {
        is Success -> Success(map(data))
        is Error -> this
    }

    companion object {
        private val gson by lazy { Gson() }

        /**
         * A successful response with a body is a Success. Any other response is an Error with
         * the NetworkError its error body holds (or its status), and an HttpException whose
         * response still has that error body to read.
         */
        fun <T> asNetworkResult(response: Response<T>): NetworkResult<T> {
            val body = response.body()
            if (response.isSuccessful) {
                return if (body != null) Success(body) else Error("HTTP ${response.code()} without body")
            }
            val errorBody = response.errorBody()
            val json = errorBody?.string().orEmpty()
            val readable = Response.error<T>(json.toResponseBody(errorBody?.contentType()), response.raw())
            val parsed = runCatching { gson.fromJson(json, NetworkError::class.java) }.getOrNull()
            val error = (parsed ?: NetworkError(code = "${response.code()}", message = "HTTP ${response.code()} ${response.message()}"))
                .copy(throwable = HttpException(readable))
            return Error(error)
        }

        /**
         * The first GraphQL error becomes the Error; without errors the data is the Success.
         */
        fun <T> asNetworkResult(response: ApolloResponse<T>): NetworkResult<T> {
            val first = response.errors?.firstOrNull()
            val data = response.data
            return when {
                first != null -> Error(NetworkError(message = first.message))
                data != null -> Success(data)
                else -> Error("no data")
            }
        }

        @JvmName("asNetworkResultOfResponse")
        fun <T> Response<T>.asNetworkResult(): NetworkResult<T> = asNetworkResult(this)

        @JvmName("asNetworkResultOfApolloResponse")
        fun <T> ApolloResponse<T>.asNetworkResult(): NetworkResult<T> = asNetworkResult(this)

        @Suppress("UNCHECKED_CAST")
        fun <T, R> Flow<NetworkResult<T>>.mapData(map: (T) -> R?): Flow<NetworkResult<R>> =
            MapDataFlow(this, map as (Any?) -> Any?) as Flow<NetworkResult<R>>
    }
}
