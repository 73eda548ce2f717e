package core.network

/**
 * Every field is optional, so an error with all fields null is still valid. The throwable is
 * transient: it is never read from or written to JSON.
 */
data class NetworkError(
    val code: String? = null,
    val key: String? = null,
    val message: String? = null,
    @Transient val throwable: Throwable? = null,
)
