/*
 * Translates ISA authentication failure messages from the dispatcher into ConnectionFailed events.
 * It publishes them back on the same dispatcher.
 */
package app.glue

import common.di.Component
import common.net.Connectivity
import core.cow.S2ISA
import javax.inject.Inject
import javax.inject.Singleton
import lib.util.DirectDispatch

@Singleton
class AppIsaAuthenticationFailed @Inject constructor(
    private val dispatch: @JvmSuppressWildcards DirectDispatch
) : Component {

    override fun onCreate() {
        // The subscription handle is neither kept nor dismissed here.
        dispatch.subscribe(S2ISA.ISA_AUTHENTICATION_FAILED::class.java) {
            dispatch.publish(asKowIntentConnectionFailed(it))
        }
    }

    /**
     * TOKEN_EXPIRED and TOKEN_INVALID map to their own reasons and keep the detail. Any other
     * reason, say X with detail D, becomes AuthenticationLost with the message "X D".
     */
    private fun asKowIntentConnectionFailed(data: S2ISA.ISA_AUTHENTICATION_FAILED) = when (data.reason) {
        "TOKEN_EXPIRED" -> Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.TokenExpired, data.detail)
        "TOKEN_INVALID" -> Connectivity.ConnectionFailed(Connectivity.ConnectionFailed.Reason.TokenInvalid, data.detail)
        else -> Connectivity.ConnectionFailed(
            Connectivity.ConnectionFailed.Reason.AuthenticationLost,
            "${data.reason} ${data.detail}"
        )
    }

}
