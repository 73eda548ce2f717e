/*
 * Models the end-charging request from idle through loading to success or one of two errors.
 */
package feature.digitalcharging.data.state

sealed class EndChargingState {
    object Idle : EndChargingState()

    object Loading : EndChargingState()

    object Success : EndChargingState()

    sealed class Error : EndChargingState() {
        object Generic : Error()

        object NoActiveSession : Error()
    }
}
