/*
 * Three behaviours for the cancel action that a ShellFuelingError carries; that error defaults to
 * NoCancel.
 */
package feature.digitalfueling.shell

enum class CancelMode {
    NoCancel, LeaveOnCancel, BlacklistOnCancel
}
