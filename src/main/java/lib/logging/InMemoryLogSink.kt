/*
 * Keeps the latest log lines in memory, newest first, and republishes a snapshot of them to a
 * state flow after each write; clear and log are synchronized on the object.
 */
package lib.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedList

import kotlinx.coroutines.flow.MutableStateFlow

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object InMemoryLogSink : LogSink {
    private const val MAX_ENTRIES: Int = 1024

    val entries = LinkedList<String>()
    val flow = MutableStateFlow<List<String>>(emptyList())

    @Synchronized
    fun clear() {
        entries.clear()
        log(Log.Level.INFO, "", "CLEARED", null)
    }

    @Synchronized
    override fun log(level: Log.Level, tag: String, message: String?, throwable: Throwable?) {
        var stackTrace: String? = null

        if(throwable != null) {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            throwable.printStackTrace(pw)
            stackTrace = sw.toString()
        }

        val timeStr = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"))
        // For example, WARN at 14:03:07 with message 'low disk' gives 'W 14:03:07 low disk'.
        val entry = "${level.toString().take(1)} $timeStr $message".trim()

        // Each insert goes to the front, so the stack trace ends up first, then the throwable
        // line, then the entry.
        entries.add(0, entry)
        if(throwable != null) entries.add(0, throwable.toString())
        if(stackTrace != null) entries.add(0, stackTrace)

        // Trims from the tail, dropping the oldest lines once more than 1024 are held.
        while(entries.size > MAX_ENTRIES) {
            entries.removeAt(MAX_ENTRIES)
        }

        do {
            val oldValue = flow.value
            val newValue = entries.toList()
        } while (!flow.compareAndSet(oldValue, newValue))
    }
}
