/*
 * Persists app log entries to rotating text files. Callers pass entries to log, which only appends
 * them to an in-memory state-flow buffer; a coroutine launched at construction drains that buffer
 * in batches and writes each entry through a java.util.logging FileHandler, prefixed with a
 * timestamp and a colored level marker. Construction first deletes .log files from the cache
 * directories, then sets up the handler, then queues a session header, so the header is the first
 * entry this instance writes.
 */
package app.logging

import android.content.Context
import android.os.Build
import common.misc.logsDir
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.io.use
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lib.logging.Log
import lib.logging.LogSink
import lib.util.AutoCancelCx
import lib.util.Clock
import lib.util.SuperIoScope
import org.threeten.bp.Duration

/**
 * The launch in init runs in the scope supplied through the AutoCancelCx delegate.
 */
class AppPersistentLogSink(
    context: Context,
    private val clock: Clock = Clock(),
) : LogSink, AutoCancelCx by AutoCancelCx(SuperIoScope(AppPersistentLogSink::class.java.simpleName)) {

    private data class Entry(
        val level: Log.Level,
        val tag: String,
        val message: String?,
        val throwable: Throwable?,
    )

    /**
     * Holds immutable lists that are replaced atomically by update and getAndUpdate, so log never
     * blocks on file I/O.
     */
    private val buffer = MutableStateFlow<List<Entry>>(listOf())

    /**
     * Used only by loggerLog, which runs one call at a time inside the collector coroutine.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "[yyyy-MM-dd HH:mm:ss.SSS]", Locale.getDefault()
    )

    private val logger: Logger

    init {
        // --- deletion of log files left in the cache directories
        val logsDir = context.logsDir()

        // An age limit of 0 days matches every .log file whose modification time is not in the
        // future, so this clears all of them.
        listOfNotNull(
            context.externalCacheDir?.let { collectOutdatedLogFiles(it, 0L) },
            context.cacheDir?.let { collectOutdatedLogFiles(it, 0L) },
        ).flatten().forEach {
            // A failed delete is only logged and never stops startup.
            if (it.delete()) {
                Log.info("deleted $it")
            } else {
                Log.warn("failed deleting $it - ignored")
            }
        }

        // --- log file initialization
        logger = Logger.getLogger(AppPersistentLogSink::class.java.simpleName).apply {
            // FileHandler replaces %g with the generation number, giving files that end in 0.log,
            // 1.log and so on, up to LOG_FILE_COUNT minus one.
            val pattern = File(logsDir, LOG_FILE_PREFIX + "%g.log").toString()
            val handler = FileHandler(pattern, LOG_FILE_LIMIT_BYTES, LOG_FILE_COUNT, APPEND).apply {
                formatter = VerySimpleFormatter()
            }
            addHandler(handler)
            level = Level.FINEST
            useParentHandlers = false //do NOT log to default java.util.logging handlers
        }

        // This goes into the buffer before the collector exists; the collector writes it once it
        // starts.
        log(
            Log.Level.INFO, "ISA",
            """
            |
            |
            |-------------
            |SESSION START
            |ISA Version 10.2.50.5126-F4DD96FB0
            |Android OS ${Build.VERSION.SDK_INT}
            |-------------
            |
            """.trimMargin(),
            null
        )
        Log.info("AppPersistentLogSink LOG_FILE_COUNT=$LOG_FILE_COUNT")

        // --- write buffered entries to the log file
        launch {
            // Because getAndUpdate empties the buffer, the empty list it emits is filtered out
            // here. The write loop has no suspension point, so collectLatest cannot cancel a batch
            // partway through.
            buffer.filter { it.isNotEmpty() }
                .collectLatest { _ ->
                    // take all entries out of the buffer in one step
                    val entries = buffer.getAndUpdate { listOf() }
                    // log all entries
                    entries.forEach { loggerLog(it.level, it.message, it.throwable) }
                }
        }
    }

    private fun isLog(file: File) = file.name.endsWith(".log")

    private fun collectOutdatedLogFiles(logDir: File, days: Long = 14): List<File> =
        logDir.listFiles { file ->
            if (!isLog(file)) return@listFiles false
            val modTime = clock.instant(file.lastModified())
            val nowTime = clock.instant()
            // toDays truncates, so an age of 13 days and 23 hours counts as 13 and is kept under
            // the default limit of 14.
            val diffDays = Duration.between(modTime, nowTime).toDays()
            diffDays >= days
        }?.toList() ?: listOf()

    private fun loggerLog(level: Log.Level, message: String?, throwable: Throwable?) {
        // A null message skips both prefix checks and is written as the text "null".
        if (message?.startsWith("X-APOLLO-") == true) return
        if (message?.startsWith("emit EnvironmentName on start") == true) return
        // The logger level is FINEST, so every mapped level passes, for example DEBUG becomes
        // FINE.
        val javaLevel = when (level) {
            Log.Level.VERBOSE -> Level.FINER
            Log.Level.DEBUG -> Level.FINE
            Log.Level.INFO -> Level.INFO
            Log.Level.WARN -> Level.WARNING
            Log.Level.ERROR_TRACKED, Log.Level.ERROR -> Level.SEVERE
        } ?: return
        val emojiLevel = when (level) {
            Log.Level.VERBOSE -> "\uD83D\uDFEA"
            Log.Level.DEBUG -> "\uD83D\uDFE9"
            Log.Level.INFO -> "\uD83D\uDFE8"
            Log.Level.WARN -> "\uD83D\uDFE7"
            Log.Level.ERROR, Log.Level.ERROR_TRACKED -> "\uD83D\uDFE5"
        }
        val date = dateFormat.format(Date())
        val msg = String.format("%s %s %s\n", date, emojiLevel, message)
        logger.log(javaLevel, msg)
        throwable?.let { throwable ->
            StringWriter().use { stringWriter ->
                throwable.printStackTrace(PrintWriter(stringWriter))
                // The stack trace is a separate record, so it follows the message line in the
                // file.
                logger.log(LogRecord(javaLevel, stringWriter.toString()))
            }
        }
    }

    override fun log(level: Log.Level, tag: String, message: String?, throwable: Throwable?) {
        buffer.update { it + Entry(level, tag, message, throwable) }
    }

    private class VerySimpleFormatter : Formatter() {
        /**
         * Writes only the message text, so the line break comes from the "\n" added in loggerLog.
         */
        override fun format(record: LogRecord): String = record.message
    }

    companion object {

        // size limit of a single log file
        const val LOG_FILE_LIMIT_BYTES = 2 * 1024 * 1024
        /**
         * This is the number of files FileHandler rotates through; each file holds up to
         * LOG_FILE_LIMIT_BYTES.
         */
        val LOG_FILE_COUNT = if (isAlpha) 3 else 5
        const val LOG_FILE_PREFIX = "com.example.android.serviceapp"
        /**
         * With append set, each new session continues the existing generation-0 file instead of
         * truncating it.
         */
        const val APPEND = true

        private val isAlpha: Boolean
            get() = setOf("alpha", "debug").contains("release")
    }
}
