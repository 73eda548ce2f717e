/*
 * Injectable singleton whose now() returns a new Date each call.
 */
package feature.tasklist.util

import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@Deprecated("Use shared lib.util.Clock instead")
class Clock @Inject constructor() {

    fun now(): Date = Date()
}
