/*
 * Single shared CbBluetoothException instance with a fixed message and no detail.
 */
package common.cloudboxxsdk.cbcommunication

object CarInformationServiceMissing : CbBluetoothException("CarInformationServiceMissing")
