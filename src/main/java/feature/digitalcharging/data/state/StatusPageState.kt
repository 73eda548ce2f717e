/*
 * Models the status page as loading, success, or a failure from session status or HTTP.
 */
package feature.digitalcharging.data.state

import feature.digitalcharging.data.SessionStatus
import feature.digitalcharging.data.SessionStatusErrorCode

sealed class StatusPageState {

    object Loading : StatusPageState()

    object Success : StatusPageState()

    /**
     * The nested sealed type lets code match all errors at once or each kind separately.
     */
    sealed class Error : StatusPageState() {

        data class SessionError(val state: SessionStatus) : Error()

        data class HTTPError(val errorCode: SessionStatusErrorCode) : Error()
    }
}
