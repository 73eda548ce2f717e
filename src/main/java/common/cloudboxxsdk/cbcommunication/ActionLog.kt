/*
 * Enumerates three action kinds: connecting, disconnecting and sending a command.
 */
package common.cloudboxxsdk.cbcommunication

internal enum class ActionLog {
    CONNECT,
    DISCONNECT,
    SEND_COMMAND,
}
