package common.cow.vehicle

/**
 * Lists vehicle states and maps state strings to them; an unknown name gives UNDEFINED instead of
 * the exception that valueOf would throw.
 */
enum class VehicleState {
    UNDEFINED,
    BLOCKEDFORCHARGING,
    BOOKED,
    FREE,
    INFLEETED,
    INUSEAUTOENDRENTAL,
    INUSEENDRENTALPENDING,
    INUSERENTED,
    INUSESTARTRENTALPENDING,
    INUSETRIPPREPARATION,
    OUTOFSERVICE,
    SERVICE_INUSEENDRENTALPENDING,
    SERVICE_INUSERENTED,
    SERVICE_INUSESTARTRENTALPENDING,
    SERVICE_VCSPENDING,
    UPDATE_MODE,
    VCSPENDING,
    WORKSHOP;

    companion object {
        @JvmStatic
        operator fun invoke(name: String): VehicleState {
            // The match is exact and case-sensitive, so "free" gives UNDEFINED.
            return values().find { it.name == name } ?: UNDEFINED
        }

        @JvmStatic
        operator fun invoke(dto: IsaVehicleDetailsDto): VehicleState {
            // A null dto.vehicleState matches no name and gives UNDEFINED.
            return values().find { it.name == dto.vehicleState } ?: UNDEFINED
        }

        @JvmStatic
        fun isInUpdateMode(vehicleState: String) = vehicleState == UPDATE_MODE.name
    }
}
