package common.cloudboxxsdk

/**
 * Transformation of the flow for the connection: passes the connection state through unchanged.
 */
private suspend fun connectTransform(value: Boolean) = value
