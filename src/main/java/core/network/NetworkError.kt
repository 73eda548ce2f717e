package core.network

/**
 * Every field is optional, so an error with all fields null is still valid.
 */
data class NetworkError(
    val code: String? = null,
    val key: String? = null,
    val message: String? = null,
    val throwable: Throwable? = null,
)
