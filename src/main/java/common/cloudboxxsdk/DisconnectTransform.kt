package common.cloudboxxsdk

/**
 * Transformation of the flow for the connection that signals that it was disconnected.
 */
private suspend fun disconnectTransform(value: Boolean) = !value
