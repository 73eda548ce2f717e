package common.network.legacy

/** Legacy network client that performs GET requests and
 * delivers the parsed response or the failure to a callback. */
internal interface LegacyClient {
    /**
     * responseType is the class the response body is parsed into.
     */
    fun <T> get(url: String, responseType: Class<T>, result: (Result<T>) -> Unit)
}
