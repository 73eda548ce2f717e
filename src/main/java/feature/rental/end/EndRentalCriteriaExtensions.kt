/*
 * Resolves end-rental criteria to Android string and drawable resource IDs for display. The
 * EndRentalCriteria overloads do the mapping with a when expression. The String overloads first
 * find the constant whose name matches and then delegate to those overloads. Every path returns
 * null rather than failing when a name is unknown or a constant has no entry, so callers must
 * handle a missing label or icon.
 */
package feature.rental.end

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import common.cow.rental.EndRentalCriteria
import feature.rental.R

/**
 * Compares against each constant's name exactly and case-sensitively, in declaration order; names
 * are unique, so at most one matches. For example, "DOOR_LEFT" resolves to
 * end_rental_criteria_DOOR_LEFT, while "door_left" or an empty string finds nothing and yields
 * null.
 */
@StringRes
fun String.label(): Int? =
    EndRentalCriteria.values().firstOrNull { it.name == this }?.label()

/**
 * Uses the same lookup as the String label overload. A matched constant with no icon entry also
 * yields null, so null does not prove the name was unknown.
 */
@DrawableRes
fun String.icon(): Int? =
    EndRentalCriteria.values().firstOrNull { it.name == this }?.icon()

/**
 * Each listed constant maps to a string resource named after it. Constants not listed fall to the
 * else branch and yield null, and the String overload passes that null through unchanged.
 */
@StringRes
fun EndRentalCriteria.label(): Int? =
    when (this) {
        EndRentalCriteria.CARKEY                 -> R.string.end_rental_criteria_CARKEY
        EndRentalCriteria.CARKEY_IN_VEHICLE      -> R.string.end_rental_criteria_CARKEY_IN_VEHICLE
        EndRentalCriteria.CONVERTIBLE_ROOF       -> R.string.end_rental_criteria_CONVERTIBLE_ROOF
        EndRentalCriteria.DOOR_LEFT              -> R.string.end_rental_criteria_DOOR_LEFT
        EndRentalCriteria.DOOR_LEFT_REAR         -> R.string.end_rental_criteria_DOOR_LEFT_REAR
        EndRentalCriteria.DOOR_RIGHT             -> R.string.end_rental_criteria_DOOR_RIGHT
        EndRentalCriteria.DOOR_RIGHT_REAR        -> R.string.end_rental_criteria_DOOR_RIGHT_REAR
        EndRentalCriteria.FUELCARD               -> R.string.end_rental_criteria_FUELCARD
        EndRentalCriteria.GEAR_POSITION          -> R.string.end_rental_criteria_GEAR_POSITION
        EndRentalCriteria.HANDBRAKE              -> R.string.end_rental_criteria_HANDBRAKE
        EndRentalCriteria.IGNITION               -> R.string.end_rental_criteria_IGNITION
        EndRentalCriteria.KEY_MUST_BE_PAIRED     -> R.string.end_rental_criteria_KEY_MUST_BE_PAIRED
        EndRentalCriteria.LIGHTS                 -> R.string.end_rental_criteria_LIGHTS
        EndRentalCriteria.MILEAGE                -> R.string.end_rental_criteria_MILEAGE
        EndRentalCriteria.OUTOFAREA              -> R.string.end_rental_criteria_OUTOFAREA
        EndRentalCriteria.OUT_OF_STATION         -> R.string.end_rental_criteria_OUT_OF_STATION
        EndRentalCriteria.PARKCARD               -> R.string.end_rental_criteria_PARKCARD
        EndRentalCriteria.SPEED                  -> R.string.end_rental_criteria_SPEED
        EndRentalCriteria.SUNROOF                -> R.string.end_rental_criteria_SUNROOF
        EndRentalCriteria.TRUNK                  -> R.string.end_rental_criteria_TRUNK
        EndRentalCriteria.VEHICLE_MUST_BE_PAIRED -> R.string.end_rental_criteria_VEHICLE_MUST_BE_PAIRED
        EndRentalCriteria.VEHICLE_NOT_CONNECTED  -> R.string.end_rental_criteria_VEHICLE_NOT_CONNECTED
        EndRentalCriteria.WINDOW_LEFT            -> R.string.end_rental_criteria_WINDOW_LEFT
        EndRentalCriteria.WINDOW_LEFT_REAR       -> R.string.end_rental_criteria_WINDOE_LEFT_REAR
        EndRentalCriteria.WINDOW_REAR            -> R.string.end_rental_criteria_WINDOW_REAR
        EndRentalCriteria.WINDOW_RIGHT           -> R.string.end_rental_criteria_WINDOW_RIGHT
        EndRentalCriteria.WINDOW_RIGHT_REAR      -> R.string.end_rental_criteria_WINDOW_RIGHT_REAR
        else                                     -> null
    }

/**
 * Unlike the labels, several constants share one drawable. The rear doors and rear side windows
 * reuse the icon of their side, and CARKEY, CARKEY_IN_VEHICLE and KEY_MUST_BE_PAIRED all use the
 * car key icon, so an icon alone cannot tell these criteria apart.
 */
@DrawableRes
fun EndRentalCriteria.icon(): Int? =
    when (this) {
        EndRentalCriteria.CARKEY                 -> R.drawable.ic_erc_carkey
        EndRentalCriteria.CARKEY_IN_VEHICLE      -> R.drawable.ic_erc_carkey
        EndRentalCriteria.CONVERTIBLE_ROOF       -> R.drawable.ic_erc_convertible_roof
        EndRentalCriteria.DOOR_LEFT              -> R.drawable.ic_erc_door_left
        EndRentalCriteria.DOOR_LEFT_REAR         -> R.drawable.ic_erc_door_left
        EndRentalCriteria.DOOR_RIGHT             -> R.drawable.ic_erc_door_right
        EndRentalCriteria.DOOR_RIGHT_REAR        -> R.drawable.ic_erc_door_right
        EndRentalCriteria.FUELCARD               -> R.drawable.ic_erc_fuelcard
        EndRentalCriteria.GEAR_POSITION          -> R.drawable.ic_erc_gear_position
        EndRentalCriteria.HANDBRAKE              -> R.drawable.ic_erc_handbrake
        EndRentalCriteria.IGNITION               -> R.drawable.ic_erc_ignition
        EndRentalCriteria.KEY_MUST_BE_PAIRED     -> R.drawable.ic_erc_carkey
        EndRentalCriteria.LIGHTS                 -> R.drawable.ic_erc_lights
        EndRentalCriteria.MILEAGE                -> R.drawable.ic_erc_mileage
        EndRentalCriteria.OUTOFAREA              -> R.drawable.ic_erc_outofarea
        EndRentalCriteria.OUT_OF_STATION         -> R.drawable.ic_erc_out_of_station
        EndRentalCriteria.PARKCARD               -> R.drawable.ic_erc_parkcard
        EndRentalCriteria.SPEED                  -> R.drawable.ic_erc_speed
        EndRentalCriteria.SUNROOF                -> R.drawable.ic_erc_sunroof
        EndRentalCriteria.TRUNK                  -> R.drawable.ic_erc_trunk
        EndRentalCriteria.VEHICLE_MUST_BE_PAIRED -> R.drawable.ic_erc_vehicle_must_be_paired
        EndRentalCriteria.VEHICLE_NOT_CONNECTED  -> R.drawable.ic_erc_vehicle_not_connected
        EndRentalCriteria.WINDOW_LEFT            -> R.drawable.ic_erc_window_left
        EndRentalCriteria.WINDOW_LEFT_REAR       -> R.drawable.ic_erc_window_left
        // WINDOW_REAR keeps its own icon, whereas WINDOW_LEFT_REAR and WINDOW_RIGHT_REAR borrow
        // the icons of WINDOW_LEFT and WINDOW_RIGHT.
        EndRentalCriteria.WINDOW_REAR            -> R.drawable.ic_erc_window_rear
        EndRentalCriteria.WINDOW_RIGHT           -> R.drawable.ic_erc_window_right
        EndRentalCriteria.WINDOW_RIGHT_REAR      -> R.drawable.ic_erc_window_right
        else                                     -> null
    }
