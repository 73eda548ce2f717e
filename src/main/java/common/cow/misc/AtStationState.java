/*
 * At-station status, with a third value for when it does not apply.
 */
package common.cow.misc;

public enum AtStationState {

        AT_STATION,
        OUT_OF_STATION,
        NOT_APPLICABLE
}
