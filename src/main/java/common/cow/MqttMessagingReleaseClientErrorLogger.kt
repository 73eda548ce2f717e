package common.cow

import lib.logging.Log

// Suspending error handler that forwards the throwable to Log.error
internal class MqttMessagingReleaseClientErrorLogger(private val receiver: Log) :
        suspend (Throwable) -> Unit {
    override suspend fun invoke(event: Throwable) {
        // Only logs; the throwable is not rethrown, so the failure stops here.
        receiver.error(event)
    }
}
