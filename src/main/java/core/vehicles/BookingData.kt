package core.vehicles

import org.threeten.bp.Instant

/**
 * Data class that represents the booking data of a fleet vehicle.
 *
 * This class is used to store information about a reserved fleet vehicle.
 *
 * @property bookedForDate The date for which the vehicle is booked.
 * @property bookedUntilDate The date until which the vehicle is booked.
 * @property isServiceBooking Indicates if the vehicle is booked for service.
 */
data class BookingData(
    val bookedForDate: Instant?,
    val bookedUntilDate: Instant?,
    val isServiceBooking: Boolean?,
)
