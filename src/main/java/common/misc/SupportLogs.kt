package common.misc

import kotlinx.coroutines.Job
import android.content.Context
import android.util.Log
import java.io.File

interface SupportLogs {
    /**
     * The returned Job lets callers await or cancel the send.
     */
    fun triggerSend(): Job
}

/**
 * The log files live in filesDir/logs, the folder the FileProvider shares (xml/file_paths.xml).
 */
fun Context.logsDir() = File(filesDir, "logs")
    .also {
        Log.i("ISA", "persistent logs directory: $it")
        // An existing directory counts as success; a mkdirs failure is only logged and the
        // File is still returned.
        val exists = it.exists() && it.isDirectory || it.mkdirs()
        if (!exists) lib.logging.Log.error("failed creating logs directory - ignored")
    }
