/*
 * Singleton that picks the first injected VehicleAccess whose appliesTo accepts the request, and
 * throws with the request's hwVersion as the message when none does.
 */
package core.vehicleaccess

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VehicleAccessProvider @Inject constructor(
    private val set: Set<@JvmSuppressWildcards VehicleAccess>,
) {
    fun accessFor(request: VehicleAccessRequest): VehicleAccess =
        requireNotNull(set.find { it.appliesTo(request) }) { request.hwVersion }
}
