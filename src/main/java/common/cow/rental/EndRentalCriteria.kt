/*
 * Thirty-nine named conditions, one constant each, with no properties or methods, so a condition
 * is identified only by constant name or ordinal.
 */
package common.cow.rental

/**
 * Enum of EndRentalCriteria for rental section.
 */
enum class EndRentalCriteria {
    /**
     * Ordinals follow declaration order from 0, so inserting or reordering constants shifts any
     * stored ordinal, while valueOf lookups by name hold unless a constant is renamed.
     */
    CARKEY_IN_VEHICLE,
    CAPTURE_VEHICLE,
    CARKEY,
    CHARGING_CARD,
    CONVERTIBLE_ROOF,
    DOORS,
    DOOR_LEFT,
    DOOR_LEFT_REAR,
    DOOR_RIGHT,
    DOOR_RIGHT_REAR,
    FUELCARD,
    GATE_REMOTE_CONTROL,
    GEAR_POSITION,
    HANDBRAKE,
    IGNITION,
    IMMOBILIZER,
    KEY_MUST_BE_PAIRED,
    LIGHTS,
    LOOSE_CHARGING_CABLE,
    MILEAGE,
    NAVIGATION_SYSTEM,
    NOT_CHARGING,
    OUTOFAREA,
    OUT_OF_STATION,
    PARKCARD,
    PARKING_BARRIER_KEY,
    PLUG_EV,
    SPEED,
    STATION_CHARGING,
    SUNROOF,
    TRUNK,
    VEHICLE_MUST_BE_PAIRED,
    VEHICLE_NOT_CONNECTED,
    WINDOWS,
    WINDOW_LEFT,
    WINDOW_LEFT_REAR,
    WINDOW_REAR,
    WINDOW_RIGHT,
    WINDOW_RIGHT_REAR;
}
