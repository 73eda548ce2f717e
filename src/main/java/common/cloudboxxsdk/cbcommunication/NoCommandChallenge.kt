/*
 * A singleton CbBluetoothException with the fixed message NoCommandChallenge and no extra data.
 */
package common.cloudboxxsdk.cbcommunication

object NoCommandChallenge : CbBluetoothException("NoCommandChallenge")
