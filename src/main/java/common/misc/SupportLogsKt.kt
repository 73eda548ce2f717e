@file:JvmName("SupportLogsKt")

package common.misc

import android.content.Context
import android.util.Log
import java.io.File

fun Context.logsDir() = run {
    val externalDir = externalCacheDir
    externalDir?.also { Log.i("ISA", "persistent logs directory: $it") }
        ?: lib.logging.Log.error("null external cache dir - using internal")
    // Falls back to the internal cache when external storage gives null.
    val logsExternalDir = externalDir ?: cacheDir

    File(logsExternalDir, "AppPersistentLogSink")
        .also {
            // An existing directory counts as success; a mkdirs failure is only logged and the
            // File is still returned.
            val exists = it.exists() && it.isDirectory || it.mkdirs()
            if (!exists) lib.logging.Log.error("failed creating AppPersistentLogSink directory - ignored")
        }
}
