/*
 * Holds one immutable status snapshot: ignition, locks, openings, lights, charging, alarm and
 * relay states, plus board voltage in decivolts and range in km.
 */
package common.cloudboxxsdk.cbstate

data class Status1(
    val ignition: PowerState,
    val centralLock: LockState,
    val immobilizer: LockState,
    val doors: OpeningState,
    val windows: OpeningState,
    val lights: PowerState,
    val handbrake: LockState,
    val centralLockCan: LockState,
    val boardVoltageInDeciVolt: Short,
    val charge: PowerState,
    val quickCharge: PowerState,
    val chargeAdapter: InsertionState,
    val cruisingRangeInKm: Short,
    val alarmInput1: PowerState,
    val alarmInput2: PowerState,
    val relayState: PowerState,
)
