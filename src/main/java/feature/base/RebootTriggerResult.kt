/*
 * Three possible outcomes of a reboot trigger: failure, success or timeout.
 */
package feature.base

enum class RebootTriggerResult {
    FAILED,
    SUCCESS,
    TIMEOUT,
}
