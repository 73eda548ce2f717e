/*
 * Routes each log call to the matching android.util.Log priority method by level.
 */
package lib.logging

object AndroidLogSink : LogSink {
    override fun log(level: Log.Level, tag: String, message: String?, throwable: Throwable?) {
        when(level) {
            Log.Level.DEBUG -> android.util.Log.d(tag, message, throwable)
            Log.Level.ERROR -> android.util.Log.e(tag, message, throwable)
            // Tracked errors log the message alone, never the throwable, and log nothing at all
            // when message is null.
            Log.Level.ERROR_TRACKED -> if(message != null) android.util.Log.e(tag, message)
            Log.Level.INFO -> android.util.Log.i(tag, message, throwable)
            Log.Level.VERBOSE -> android.util.Log.v(tag, message, throwable)
            Log.Level.WARN -> android.util.Log.w(tag, message, throwable)
        }
    }
}
