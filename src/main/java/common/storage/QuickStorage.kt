/*
 * Persists values as JSON text files in a cache subdirectory, one file per key. Typed store and
 * restore convert through the injected Gson and delegate to the String overloads, which do file
 * I/O on Cx.IO. Restores return null for missing, unreadable or unparsable data; clear deletes the
 * directory, which baseDir recreates on next access.
 */
package common.storage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.di.Cx
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import lib.logging.Log
import lib.util.AutoCancelCx
import lib.util.SafeSingleScope
import lib.util.tryCatching

@Singleton
class QuickStorage @Inject constructor(
    private val context: Context,
    internal val gson: Gson
) : AutoCancelCx by AutoCancelCx(SafeSingleScope("QuickStorage")) {
    // Recreated on every access so the directory exists again after clear()
    private val baseDir: File
        get() = File(context.cacheDir, "QuickStorage").apply { mkdir() }

    fun clear() {
        Log.verbose { "clear" }
        // Runs on the caller's thread, unlike store and restore.
        baseDir.deleteRecursively()
    }

    suspend fun <T> store(key: String, data: T) = store(key, gson.toJson(data))

    suspend fun store(key: String, json: String) = withContext(Cx.IO) {
        Log.verbose { "store $key" }
        // The key is the file name, so storing a key again overwrites its file.
        val file = File(baseDir, key)
        file.writeText(json)
    }

    suspend fun <T> restore(key: String, type: TypeToken<T>): T? {
        val json = restore(key) ?: return null
        // Parse errors are logged and become null, just as a missing file does.
        return tryCatching { gson.fromJson(json, type) }
            .onFailure { Log.error(it, "failed parsing $key json") }
            .valueOrNull()
    }

    suspend fun <T> restore(key: String, type: Class<T>): T? {
        val json = restore(key) ?: return null
        return tryCatching { gson.fromJson(json, type) }
            .onFailure { Log.error(it, "failed parsing $key json") }
            .valueOrNull()
    }

    suspend fun restore(key: String): String? = withContext(Cx.IO) {
        Log.verbose { "restore $key" }
        val file = File(baseDir, key)
        // A missing or unreadable file yields null without logging.
        val ok = file.exists() && file.canRead()
        if (ok) {
            tryCatching { file.readText() }
                .onFailure { Log.error(it, "failed reading $key file") }
                .valueOrNull()
        } else null
    }
}
