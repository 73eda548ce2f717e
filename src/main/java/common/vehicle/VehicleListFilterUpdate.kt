/*
 * Declares VehicleListFilterUpdate as a singleton object with no members.
 */
package common.vehicle

object VehicleListFilterUpdate
