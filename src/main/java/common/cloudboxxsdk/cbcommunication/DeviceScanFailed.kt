/*
 * A scan-failure exception whose message ends with the code; code 2 gives "DeviceScanFailed#2".
 */
package common.cloudboxxsdk.cbcommunication

class DeviceScanFailed(val bleErrorCode: Int) : CbBluetoothException("DeviceScanFailed#$bleErrorCode")
