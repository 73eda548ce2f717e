package lib.util

import android.os.Handler
import android.os.Looper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Checks and switches of the thread that code runs on.
 */
@Singleton
class Concurrency @Inject constructor() {

    private val main by lazy { Handler(Looper.getMainLooper()) }

    val isMainThread: Boolean
        get() = Looper.getMainLooper().isCurrentThread

    fun ensureMainThread() {
        check(isMainThread) { "must run on the main thread, runs on ${Thread.currentThread().name}" }
    }

    fun ensureWorkerThread() {
        check(!isMainThread) { "must not run on the main thread" }
    }

    /** Runs [block] at once when on the main thread, else posts it there. */
    fun onMainThread(block: () -> Unit) {
        if (isMainThread) block() else main.post(block)
    }
}
