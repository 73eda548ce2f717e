/*
 * Outcome of ending a rental: success with the vehicle's VIN, or failure carrying the error list.
 */
package feature.rental.end

import common.cow.error.CowAppErrorDto

sealed interface EndRentalResult {
    data class Success(val vin: String) : EndRentalResult

    data class Failed(val errors: List<CowAppErrorDto>) : EndRentalResult
}
