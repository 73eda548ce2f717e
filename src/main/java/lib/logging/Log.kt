/*
 * Provides a process-wide logger. Each public call checks the configured level, builds the text
 * with formatted and hands one entry to the replaceable sink. Unless mode is BRIEF or null,
 * enhanced first appends thread and caller details. The caller is found by walking the current
 * stack past frames matched by ignoredPrefixes or ignoredSubstrings, and reduced shortens that
 * frame. All settings are shared mutable properties read on every call, so a change affects every
 * later entry.
 */
package lib.logging

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.UndeclaredThrowableException
import java.net.UnknownHostException

object Log {

    private const val NO_MESSAGE = ""
    private val NOT_FOUND = StackTraceElement("", "", "", 0)

    /** tag handed to the sink with every log entry
     * @see LogSink.log
     */
    var tag = "LOG"

    /**
     * A null mode behaves like BRIEF in enhanced: the message goes out without thread or caller
     * text.
     */
    var mode: Mode? = Mode.ENHANCED  // can be used to turn off the extra information

    /**
     * Minimum level that gets through: most gates return when level.value exceeds the entry's
     * value, so with WARN (4) an info call (3) is dropped while error (5) passes.
     */
    var level = Level.INFO

    var traceLevel = Level.VERBOSE

    /**
     * Receives every entry that passes its gate; assign another LogSink to redirect output.
     */
    var sink: LogSink = SystemOutLogSink()

    @JvmStatic
    fun thread() {
        info(Thread.currentThread().toString())
    }

    @JvmStatic
    fun verifyThread(prefix: String) {
        // Returns silently when the thread name starts with prefix; otherwise it logs the thread,
        // an error naming both, and a stack trace, each subject to level.
        if (Thread.currentThread().name.startsWith(prefix))
            return
        thread()
        error("${Thread.currentThread().name} != $prefix...")
        stackTrace()
    }

    @JvmStatic
    fun trace() {
        // The gate uses traceLevel rather than a fixed level, so trace entries can be raised above
        // the current threshold.
        if (level.value > traceLevel.value) return
        // The message is just TRACE; its use lies in the thread and caller text that enhanced
        // appends.
        sink.log(level = traceLevel, tag = tag, message = enhanced("TRACE"), throwable = null)
    }

    @JvmStatic
    fun stackTrace() {
        val sw = StringWriter()
        // A fresh exception captures the current stack; its printed header is renamed so the
        // output is not read as a thrown exception.
        RuntimeException().printStackTrace(PrintWriter(sw))
        info(sw.toString().replace("java.lang.RuntimeException", "STACK TRACE"))
    }

    @JvmStatic
    fun fail(message: String, vararg parameters: Any?) {
        fail(null, message, *parameters)
    }

    @JvmStatic
    fun fail(optionalThrowable: Throwable?, message: String, vararg parameters: Any?) {
        error(optionalThrowable, message, *parameters)
        // Exit code 10 marks a fatal log; the throw after it makes the function end abruptly even
        // if exit returns.
        System.exit(10)
        throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        if (level.value > Level.ERROR.value) return

        // UnsupportedOperationException is logged by its toString alone, through the message
        // overload, so the sink gets no stack trace; any other throwable uses its message, or
        // toString when that is blank.
        if (throwable is UnsupportedOperationException)
            error(throwable.toString())
        else
            error(throwable, throwable.message.orEmpty().ifBlank { throwable.toString() })
    }

    @JvmStatic
    fun error(message: String, vararg parameters: Any?) {
        error(null, message, *parameters)
    }

    @JvmStatic
    fun error(throwable: Throwable?, message: String, vararg parameters: Any?) {
        var current: Throwable? = throwable
        // Each pass peels one wrapper. For example, an InvocationTargetException around an
        // UndeclaredThrowableException around an IOException takes two passes and logs the
        // IOException. A null cause ends the loop and is logged with no throwable.
        while (true) {
            if (level.value > Level.ERROR.value) return

            // unwrap reflection and proxy wrappers to log the underlying cause
            if (current is UndeclaredThrowableException)
                current = current.undeclaredThrowable
            else if (current is InvocationTargetException) {
                current = current.targetException
            } else {
                // An UnknownHostException is reported with an [OFFLINE] prefix and without its
                // stack trace; any other throwable is handed to the sink as is.
                when (current) {
                    is UnknownHostException ->
                        sink.log(level = Level.ERROR, tag = tag, message = enhanced("[OFFLINE] " + formatted(message, *parameters)), throwable = null)
                    else -> sink.log(level = Level.ERROR, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = current)
                }

                return
            }
        }
    }

    @JvmStatic
    fun trackedError(message: String, vararg parameters: Any?) {
        if (level.value > Level.ERROR_TRACKED.value) return

        val msg = enhanced(formatted(message, *parameters))
        // A new RuntimeException carrying the message gives the sink a stack trace of the call
        // site even though nothing was thrown.
        sink.log(level = Level.ERROR_TRACKED, tag = tag, message = msg, throwable = RuntimeException(msg))
    }

    @JvmStatic
    fun warn(message: String, vararg parameters: Any?) {
        if (level.value > Level.WARN.value) return

        sink.log(level = Level.WARN, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = null)
    }

    @JvmStatic
    fun info(message: String, vararg parameters: Any?) {
        if (level.value > Level.INFO.value) return

        sink.log(level = Level.INFO, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = null)
    }

    fun devInfo(message: Any?) {
        // The flag picks the level: INFO when set, else VERBOSE, which the default INFO level
        // drops.
        if (BuildConfig.IDE_RUN)
            info(message.toString())
        else
            verbose(message.toString())
    }

    fun devInfo(message: () -> Any) {
        // Unlike the other lambda overloads, this builds the message before any level check.
        if (BuildConfig.IDE_RUN)
            info(message().toString())
        else
            verbose(message().toString())
    }

    @JvmStatic
    fun devOnly(message: Any?) {
        // compareTo follows declaration order, so entries pass only when the flag is set and level
        // is VERBOSE, DEBUG or INFO.
        if (BuildConfig.IDE_RUN && level.compareTo(Level.INFO) <= 0)
            info(message.toString())
    }

    @JvmStatic
    fun devOnly(message: () -> Any) {
        if (BuildConfig.IDE_RUN && level.compareTo(Level.INFO) <= 0)
            info(message().toString())
    }

    @JvmStatic
    fun debug(message: String, vararg parameters: Any?) {
        if (level.value > Level.DEBUG.value) return

        sink.log(level = Level.DEBUG, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = null)
    }

    @JvmStatic
    fun verbose(message: String, vararg parameters: Any?) {
        if (level.value > Level.VERBOSE.value) return

        sink.log(level = Level.VERBOSE, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = null)
    }

    @JvmStatic
    fun log(level: Level, message: String, vararg parameters: Any?) {
        if (this.level.value > level.value) return

        sink.log(level = level, tag = tag, message = enhanced(formatted(message, *parameters)), throwable = null)
    }

    private fun enhanced(message: String): String {
        if (mode == Mode.BRIEF || mode == null)
            return message
        val caller = determineCaller()
        val thread = threadInfo()
        // Example: Loaded on a main-group thread named worker-1 gives Loaded, then a space or
        // newline, then [worker-1] and the reduced caller text.
        return "$message${if (twoLines) "\n" else " "}$thread$caller"
    }

    var twoLines = false

    /**
     * whether the class of the given stack element carries Kotlin metadata.
     */
    private fun isKotlinClass(element: StackTraceElement): Boolean {
        val clazz = Class.forName(element.className)
        return clazz.declaredAnnotations.any { it.annotationClass == Metadata::class }
    }

    private fun getMethodName(caller: StackTraceElement): String {
        if (mode != Mode.FULL) return ""
        val methodName = caller.methodName
        return if (methodName.startsWith("lambda\$iterator\$")) ""
        else "[%s] ".format(methodName)
    }

    private val ignoredPrefixes = setOf(
            "android.os.",
            "ch.qos.logback.",
            "dalvik.system.",
            "java.lang.",
            "lib.logging.",
            "lib.util.",
            "org.slf4j.",
    )

    private val ignoredSubstrings = setOf(
            "AppenderBase",
            "AppInitLogging",
            "BaseActivity",
            "BmwSdkLogger",
            "Concurrency",
            "CowLog",
            "LegacyDispatch",
            "ReleaseLogger",
    )

    /**
     * the first stack frame outside the logging infrastructure, in reduced form.
     */
    private fun determineCaller(): String {
        // The innermost frames belong to the stack capture and to this object; prefixes such as
        // java.lang., dalvik.system. and lib.logging. skip them, so the first survivor is the code
        // that called Log.
        val trace: Array<StackTraceElement> = Thread.currentThread().stackTrace
        val trueCaller: StackTraceElement? = trace.firstOrNull { ste ->
            val className = ste.className
            ignoredPrefixes.none(className::startsWith) &&
                    ignoredSubstrings.none(className::contains)
        }
        // If every frame is filtered out, <unknown> is appended instead.
        return trueCaller?.let { elem -> reduced(elem) } ?: "<unknown>"
    }

    /**
     * the stack element's text without its package name.
     */
    private fun reduced(element: StackTraceElement): String {
        val className = element.className
        // The package is everything before the first capital letter: com.app.ui.MainView$Inner
        // gives com.app.ui. and MainView$Inner. A class name with no capital makes the whole name
        // the package and the simple name empty.
        val packageName = className.replace("[A-Z].*".toRegex(), "")
        val simpleNameWithParent = className.removePrefix(packageName) // Log$Companion
        val elementText = element.toString()

        val withoutPkg = elementText.removePrefix(className)
        return when {
            // For com.app.ui.MainView.render(MainView.kt:42) the file name contains MainView, so
            // this branch gives .render(MainView.kt:42). For MainView$Inner in the same file the
            // else branch gives MainView$Inner.render(MainView.kt:42). An empty simple name always
            // takes this branch.
            withoutPkg.contains(simpleNameWithParent) -> withoutPkg.replace(".<init>", "")

            else -> elementText.removePrefix(packageName)
        }
    }

    /**
     * Function to extract class name from fully qualified name.
     * For example, from "a.b.c.D" function returns "D".
     * Anything from the first '$' of the simple name on is dropped.
     */
    private fun getClassNameOnly(classNameWithPackage: String): String {
        val lastDotPos = classNameWithPackage.lastIndexOf('.')
        return if (lastDotPos == -1) {
            classNameWithPackage
        } else {
            // Get everything after last dot
            val classNameOnly = classNameWithPackage.substring(lastDotPos + 1)
            classNameOnly.replaceFirst("\\$.*".toRegex(), "")
        }
    }

    private fun threadInfo(): String {
        val internalThread = Thread.currentThread()
        // The main thread gets no label and OkHttp threads share one label. Other threads of the
        // main group show their name in brackets, and the rest show Thread.toString.
        val threadName = if (internalThread.name == "main") {
            ""
        } else if (internalThread.name.startsWith("OkHttp ")) {
            "[OkHttp] "
        } else if (internalThread.threadGroup?.name == "main") {
            // a sub-thread in the main group - only its name is shown
            "[${internalThread.name}] "
        } else {
            "$internalThread "
        }
        return threadName.replace("RxCachedThreadScheduler", "RxCached")
    }

    private fun formatted(message: String, vararg parameters: Any?) =
            if (parameters.isEmpty()) {
                message
            } else {
                try {
                    String.format(message, *parameters)
                } catch (t: Throwable) {
                    error(t, "failed formatting log message - ignored: %s with %s", message, parameters.toList())
                    message
                }
            }

    @JvmStatic
    fun debug(message: () -> Any) {
        // These lambda overloads compare by declaration order and run the lambda only when the
        // entry would pass, so costly messages are never built when filtered.
        if(level > Level.DEBUG)
            return

        debug(message().toString())
    }

    @JvmStatic
    fun verboseDev(message: () -> Any) {
        // Mirror of devOnly: logs only when the flag is clear and level is VERBOSE.
        if (!BuildConfig.IDE_RUN && level.compareTo(Level.VERBOSE) <= 0)
            verbose(message().toString())
    }

    @JvmStatic
    fun verbose(message: () -> Any) {
        if(level > Level.VERBOSE)
            return

        verbose(message().toString())
    }

    @JvmStatic
    fun info(message: () -> Any) {
        if (level > Level.INFO)
            return
        info(message().toString())
    }

    @JvmStatic
    fun warn(message: () -> Any) {
        if (level > Level.WARN)
            return
        warn(message().toString())
    }

    @JvmStatic
    fun error(failure: Throwable? = null, message: () -> Any = { NO_MESSAGE }) {
        // By declaration order ERROR_TRACKED sorts after ERROR, so this check compares values, as
        // the value-based overloads do.
        if (level.value > Level.ERROR.value)
            return
        error(failure, message().toString())
    }

    @JvmStatic
    fun trackedError(message: () -> Any = { NO_MESSAGE }) {
        // ERROR_TRACKED shares value 5 with ERROR, so setting level to either lets both error and
        // tracked entries through.
        if (level.value > Level.ERROR_TRACKED.value)
            return
        trackedError(message().toString())
    }

    /**
     * value drives most level gates, and tag is the one-letter marker the sink prints; the lambda
     * and dev overloads compare by declaration order instead.
     */
    enum class Level(val value: Int, val tag: String) {
        VERBOSE(1, "V"),
        DEBUG(2, "D"),
        INFO(3, "I"),
        WARN(4, "W"),
        ERROR(5, "E"),
        ERROR_TRACKED(5, "E");
    }

    @Suppress("unused")
    enum class Mode {
        BRIEF,
        ENHANCED, // default
        FULL
    }
}
