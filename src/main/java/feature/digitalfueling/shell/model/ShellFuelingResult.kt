/*
 * Lists three outcome states, and their declaration order fixes each constant's ordinal.
 */
package feature.digitalfueling.shell.model

enum class ShellFuelingResult {
    FAILED,
    SUCCESS,
    TIMEOUT
}
