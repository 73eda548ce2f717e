/*
 * Prints each entry as one line: the level marker, the bracketed tag and the message. ERROR
 * entries go to standard error and others to standard output, while any stack trace always goes to
 * standard error.
 */
package lib.logging

class SystemOutLogSink : LogSink {

    @Synchronized
    override fun log(level: Log.Level,
                     tag: String,
                     message: String?,
                     throwable: Throwable?) {
        val out = System.out
        // Flushing stdout first keeps earlier output ahead of this line when it goes to stderr.
        out.flush()
        val printStream = if (level === Log.Level.ERROR) {
            System.err
        } else {
            System.out
        }
        printStream.println(String.format("%s [%s] %s", level.tag, tag, message))
        if (throwable != null) {
            throwable.printStackTrace(System.err)
        }
        printStream.flush()
    }
}
