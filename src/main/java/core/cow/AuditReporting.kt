/*
 * Sends audit messages by wrapping them in a CowRequest.Audit and publishing it through the
 * injected DirectDispatch, with one shared instance in the singleton scope.
 */
package core.cow

import common.cow.rental.AuditLogsLevel
import feature.base.CowRequest
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.Concurrency
import lib.util.DirectDispatch

@Singleton
class AuditReporting @Inject constructor(private val dispatch: DirectDispatch) {
    internal var concurrency = Concurrency()

    fun send(
        message: String,
        level: AuditLogsLevel = AuditLogsLevel.INFO,
        vin: String? = null,
        hardwareVersion: String? = null,
        details: Map<String, String>? = null,
    ) {
        // By default level is INFO and vin, hardwareVersion and details are null; the request is
        // built and published inside concurrency.onMainThread rather than directly in send.
        concurrency.onMainThread {
            dispatch.publish(CowRequest.Audit(message, level, vin, hardwareVersion, details))
        }
    }
}
