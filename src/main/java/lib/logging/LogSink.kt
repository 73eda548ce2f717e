package lib.logging

/** this interface handles where the Log will be ending up.
 */
interface LogSink {

    /**
     * `throwable` is null when no stack trace should be printed, and `message` may be null.
     */
    fun log(level: Log.Level,
            tag: String,
            message: String?,
            throwable: Throwable?)
}
