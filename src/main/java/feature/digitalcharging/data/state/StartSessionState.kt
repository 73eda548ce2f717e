/*
 * Models three outcomes of starting a session; only failures carry a code.
 */
package feature.digitalcharging.data.state

sealed class StartSessionState {

    object Loading: StartSessionState()

    object Success: StartSessionState()

    data class Error(val errorCode: String) : StartSessionState()


}
