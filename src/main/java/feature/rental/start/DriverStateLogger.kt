/*
 * Writes a driver state, or null, to the info log.
 */
package feature.rental.start

import common.cow.driver.DriverState
import lib.logging.Log

fun DriverState?.logDriverState() {
    Log.info("DriverState $this")
}
