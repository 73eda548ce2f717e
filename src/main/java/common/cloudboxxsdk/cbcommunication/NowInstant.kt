/*
 * Supplies the current moment from the system clock as a threetenbp Instant.
 */
package common.cloudboxxsdk.cbcommunication

import org.threeten.bp.Instant

internal object NowInstant : () -> Instant {

    override operator fun invoke(): Instant = Instant.now()
}
