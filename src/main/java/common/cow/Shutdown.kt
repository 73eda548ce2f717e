package common.cow

import lib.logging.Log

/** shut down, either sending the "last will" message or cancelling child jobs */
internal fun MqttMessaging.shutdown(sendLastWill: Boolean) {
    Log.verbose(ShutdownTag(sendLastWill))
    // The two paths exclude each other: children are cancelled only without the last will.
    if (sendLastWill) sendLastWill() else {
        cancelChildren()
    }
}
