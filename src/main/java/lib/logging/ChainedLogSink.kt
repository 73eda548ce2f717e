/*
 * Fans each log call out to all added sinks in insertion order.
 */
package lib.logging

class ChainedLogSink : LogSink {
    private val logSinks = mutableListOf<LogSink>()

    /**
     * Returns this, so add calls chain.
     */
    fun add(logSink: LogSink) = apply { logSinks.add(logSink) }

    override fun log(level: Log.Level, tag: String, message: String?, throwable: Throwable?) {
        for(logSink in logSinks) {
            logSink.log(level, tag, message, throwable)
        }
    }
}
