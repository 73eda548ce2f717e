/*
 * Location source contract: the latest cached fix, suspending acquisition, or callback acquisition
 * that returns a cancellable Job.
 */
package common.location

import android.location.Location
import androidx.core.util.Consumer
import kotlinx.coroutines.Job

interface TrackedLocation {

    fun acquire(onResult: Consumer<Location>): Job

    fun getLatest(): Location?

    suspend fun acquire(): Location

}
