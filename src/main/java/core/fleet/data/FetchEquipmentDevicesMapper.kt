/*
 * Passes through the equipment additional-device list from the vehicle filter query, or null when
 * absent.
 */
package core.fleet.data

import com.melbebex.android.graphql.GetVehicleFilterDataQuery

internal object FetchEquipmentDevicesMapper : (GetVehicleFilterDataQuery.Data) -> List<String>? {
    override fun invoke(data: GetVehicleFilterDataQuery.Data) = data.equipmentAdditionalDevices
}
