/*
 * Lists the reasons a task can be rejected, each carrying its raw string form.
 */
package core.fleet.data

/**
 * Task issues during rejection
 */
enum class TaskRejectionReason(val raw: String) {
    /**
     * The raw value starts with a digit, which a Kotlin identifier cannot, so the constant name
     * reorders it.
     */
    BATTERY_12V_EMPTY("12V_BATTERY_EMPTY"),
    FMM_CAR_POSITION_INCORRECT("FMM_CAR_POSITION_INCORRECT"),
    FMM_TASK_ACCEPTED_BY_ACCIDENT("FMM_TASK_ACCEPTED_BY_ACCIDENT"),
    FUEL_CARD_DEFECT_SHELL("FUEL_CARD_DEFECT_SHELL"),
    FUEL_CARD_DEFECT_TOTAL("FUEL_CARD_DEFECT_TOTAL"),
    FUEL_CARD_NOT_AVAILABLE("FUEL_CARD_NOT_AVAILABLE"),
    INSUFFICIENT_RANGE("INSUFFICIENT_RANGE"),
    PROBLEM_ON_VEHICLE("PROBLEM_ON_VEHICLE"),
    REASON_NOT_IN_THE_LIST("REASON_NOT_IN_THE_LIST"),
    START_RENTAL_CAR_CONNECTIVITY("START_RENTAL_CAR_CONNECTIVITY"),
    START_RENTAL_ISABELLE("START_RENTAL_ISABELLE"),
    TASK_NOT_NEEDED("TASK_NOT_NEEDED"),
    USED_BY_CUSTOMER("USED_BY_CUSTOMER"),
    VEHICLE_IN_UPDATE_STATUS("VEHICLE_IN_UPDATE_STATUS"),
    VEHICLE_NOT_ACCESSIBLE("VEHICLE_NOT_ACCESSIBLE"),
    WRONG_VEHICLE_DATA("WRONG_VEHICLE_DATA"),
    OTHER("OTHER");

    /**
     * Because toString returns raw, string templates give 12V_BATTERY_EMPTY rather than
     * BATTERY_12V_EMPTY.
     */
    override fun toString(): String = raw
}
