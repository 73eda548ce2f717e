/*
 * Actions that assign or detach vehicle attributes, plus UNKNOWN.
 */
package common.cow.vehicle;

public enum VehicleAttributeAction {
    UNKNOWN,
    VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_ASSIGNMENT,
    VEHICLE_ATTRIBUTE_ACTION_NUMBERPLATE_QRID_ASSIGNMENT,
    VEHICLE_ATTRIBUTE_ACTION_VEHICLE_CODE_AND_MAC_ADDRESS_DETACHMENT
}
