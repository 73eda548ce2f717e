/*
 * Splits filter keys into value-set keys and numeric range keys; each MultiKey carries its server
 * query field, or null, which makes isFmmQuery return false.
 */
package core.vehicles

sealed interface SelectionKey {
    enum class MultiKey(val fmmKey: String?) : SelectionKey {
        BuildSeries("buildSeries"),
        HardwareVersion(null),
        OperationStatus("status"),
        PoolStatus(null),
        TaskType("currentTasks.taskTypes.id"),
        VehicleStatus(null),
        ChargingCablePlugged("chargingCablePlugged"),
        EquipmentDevices("equipment.additionalDevices"),
        CarvalooInstallation("equipment.carvalooInstalled"),
    }
    enum class RangeKey: SelectionKey {
        FuelLevel,
        LastUsageBefore,
    }
}
