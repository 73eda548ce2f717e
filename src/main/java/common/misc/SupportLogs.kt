package common.misc

import kotlinx.coroutines.Job

interface SupportLogs {
    /**
     * The returned Job lets callers await or cancel the send.
     */
    fun triggerSend(): Job
}
