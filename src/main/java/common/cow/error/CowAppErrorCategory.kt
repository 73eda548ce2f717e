/*
 * Five error categories; CowAppErrorDto carries one as its errorCode.
 */
package common.cow.error

enum class CowAppErrorCategory {
    DRIVER_FAILURE,

    TECHNICAL_ERROR,

    TEMPORARY_FAILURE,

    USAGE_FAILURE,

    VEHICLE_FAILURE,

}
