/*
 * Contract for online state, offered as a coroutine Flow, a callback with a Job, an RxJava
 * Observable and a synchronous check.
 */
package common.net

import androidx.core.util.Consumer
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

interface Connectivity {
    /** true = online, false = offline */
    fun observeCx(): Flow<Boolean>

    fun observeCx(callback: Consumer<Boolean>): Job

    /** true = online, false = offline */
    fun observeRx(): Observable<Boolean>

    fun isOnline(): Boolean

    fun flow(): Flow<Boolean> = observeCx()

    /**
     * Online values pass at once; an offline value waits 1000 ms and is dropped if online returns
     * sooner, hiding brief drops.
     */
    fun debounced(): Flow<Boolean> = flow().debounce { isOnline -> if (isOnline) 0 else 1000 }

    /**
     * Pairs a failure Reason with optional detail text.
     */
    data class ConnectionFailed(val reason: Reason, val detail: String? = null) {
        enum class Reason {
            AuthenticationFailed,
            AuthenticationLost,
            ConnectionFailed,
            ConnectionLost,
            NotAuthorized,
            TokenExpired,
            TokenInvalid,
        }
    }
}
