package core.network

// Runs the wrapped call with the companion as receiver and returns its result unchanged.
internal class OfCxItLambda(private val call: suspend () -> Any?) {
    /**
     * The companion argument is not used; call's result is returned as is.
     */
    operator suspend fun invoke(companion: NetworkResult.Companion): Any? =
        call()
}
