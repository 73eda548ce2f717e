/*
 * Six driver states, including pending steps for starting and ending a rental.
 */
package common.cow.driver;

public enum DriverState {

        ENDRENTALPENDING,
        IDLE,
        SERVICE_TRIP,
        STARTRENTALPENDING,
        TRIP,
        UNDEFINED
}
