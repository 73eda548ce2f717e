/*
 * Sends app and CloudBoxx SDK log output through one chained sink of Android, in-memory and
 * persistent sinks; the persistent sink is added last.
 */
package app.logging

import android.app.Application
import com.prironia.android.serviceapp.BuildConfig
import common.cloudboxxsdk.CloudBoxxLog
import lib.logging.AndroidLogSink
import lib.logging.ChainedLogSink
import lib.logging.InMemoryLogSink
import lib.logging.Log

fun initLogging(application: Application) {
    Log.sink = ChainedLogSink().apply {
        add(AndroidLogSink)
        add(InMemoryLogSink)
    }
    Log.tag = "ISA"
    Log.traceLevel = if (BuildConfig.DEV_LOG) Log.Level.INFO else Log.Level.VERBOSE
    Log.level = Log.Level.VERBOSE

    // This runs before the persistent sink is added, and the later cast to ChainedLogSink holds
    // because Log.sink was set to one above.
    initCloudBoxxLog()

    (Log.sink as ChainedLogSink).add(AppPersistentLogSink(application))
}

private fun initCloudBoxxLog() {
    // Each SDK level maps to a Log level, and the UNUSED ones become VERBOSE.
    CloudBoxxLog.log = { level, throwable, msg ->
        val cbxLogLevel = when (level) {
            CloudBoxxLog.Level.UNUSED_ASSERT -> Log.Level.VERBOSE
            CloudBoxxLog.Level.ERROR -> Log.Level.ERROR
            CloudBoxxLog.Level.INFO -> Log.Level.INFO
            CloudBoxxLog.Level.UNUSED_0 -> Log.Level.VERBOSE
            CloudBoxxLog.Level.UNUSED_1 -> Log.Level.VERBOSE
            CloudBoxxLog.Level.DEBUG -> Log.Level.DEBUG
            CloudBoxxLog.Level.VERBOSE -> Log.Level.VERBOSE
            CloudBoxxLog.Level.WARN -> Log.Level.WARN
        }

        if (throwable != null) {
            // With a throwable, the mapped level is ignored and the message is always logged as an
            // error.
            Log.error(throwable, "$msg")
        } else {
            Log.log(cbxLogLevel, "$msg")
        }
    }
}
