package common.cloudboxxsdk

/**
 * Logging facade of the SDK. Messages are passed to the replaceable [log] function, which does nothing by default.
 */
public object CloudBoxxLog {
    /**
     * Entry order fixes the ordinals: VERBOSE is 2, DEBUG 3, INFO 4, WARN 5, ERROR 6. Adding,
     * removing or reordering entries shifts them.
     */
    public enum class Level {
        UNUSED_0, UNUSED_1, VERBOSE, DEBUG, INFO, WARN, ERROR, UNUSED_ASSERT
    }

    /**
     * This is a no-op by default, so nothing is logged until it is replaced. The throwable is
     * non-null only when error(throwable, message) is called.
     */
    public var log: (level: Level, throwable: Throwable?, message: Any?) -> Unit =
        { _: Level, _: Throwable?, _: Any? -> }

    /**
     * Passes message to [log] with level [Level.VERBOSE].
     */
    internal fun verbose(message: Any?) = log(Level.VERBOSE, null, message)

    /**
     * Passes message to [log] with level [Level.INFO].
     */
    internal fun info(message: Any?) = log(Level.INFO, null, message)

    /**
     * Passes message to [log] with level [Level.WARN].
     */
    internal fun warn(message: Any?) = log(Level.WARN, null, message)

    /**
     * Passes message to [log] with level [Level.ERROR].
     */
    internal fun error(message: Any?) = log(Level.ERROR, null, message)

    /**
     * Passes throwable and message to [log] with level [Level.ERROR].
     */
    internal fun error(throwable: Throwable, message: Any?) = log(Level.ERROR, throwable, message)

    /**
     * Creates a hex value string of the bytes, separated by delimiter.
     */
    internal fun ByteArray.toHexString(delimiter: String = ""): String =
        joinToString(delimiter) { "%02x".format(it) }
}
