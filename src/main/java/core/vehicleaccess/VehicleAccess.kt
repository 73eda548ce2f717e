package core.vehicleaccess

import feature.base.CowResponse

interface VehicleAccess {
    fun appliesTo(request: VehicleAccessRequest): Boolean
    /**
     * endRental keeps unlockImmobilizer false unless a caller passes true.
     */
    suspend fun startRental(request: VehicleAccessRequest, accountId: Long, pin: String): CowResponse.StartRentUpdate
    suspend fun endRental(request: VehicleAccessRequest, unlockImmobilizer: Boolean = false)
}
