/*
 * Orders the three fueling screens: station, pump number, fueling.
 */
package feature.digitalfueling.shell

enum class ShellFuelingStep {
    STEP_1_SELECT_STATION,
    STEP_2_ENTER_PUMP_NUMBER,
    STEP_3_FUELING
}
