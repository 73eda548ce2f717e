/*
 * UI event types: singleton objects for events without data, and data classes for events that
 * carry a value.
 */
package feature.base

interface UiEvent {
    object Refresh : UiEvent
    object UserLoginRequest : UiEvent
    data class ErrorReport(val contextData: String) : UiEvent
    data class RequestIsaSync(val reconnect: Boolean = false) : UiEvent
    object SaveInstanceState : UiEvent
    object FmmFilterChanged : UiEvent
    object FilterSelectionChanged : UiEvent
}
