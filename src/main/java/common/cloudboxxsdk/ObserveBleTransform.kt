package common.cloudboxxsdk

/**
 * Transformation of the flow to observe BLE: inverts the observed value.
 */
private suspend fun observeBleTransform(value: Boolean) = !value
