/*
 * Combines the status page state, the end-charging state and a retry flag.
 */
package feature.digitalcharging.data.state

data class DigitalChargingSessionState(
    val chargingStatusState: StatusPageState = StatusPageState.Loading,
    val endChargingState: EndChargingState = EndChargingState.Idle,
    val isRetry: Boolean = false,
)
