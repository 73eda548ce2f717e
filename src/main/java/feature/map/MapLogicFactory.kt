/*
 * Injected singleton that builds a new MapLogic from the shared location permissions and clock on
 * each create call.
 */
package feature.map

import common.location.LocationPermissions
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Clock

@Singleton
class MapLogicFactory @Inject constructor(
    private val permissions: LocationPermissions,
    private val clock: Clock,
) {
    internal fun create() = MapLogic(permissions, clock)
}
