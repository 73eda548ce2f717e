/*
 * Clears the quick storage each time a user login request event is published. On creation it
 * launches a coroutine that turns the dispatcher subscription into a flow. Each event then runs
 * the clear on the IO context.
 */
package app.glue

import common.di.Component
import common.di.Cx
import common.storage.QuickStorage
import feature.base.UiEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.util.AutoCancelCx
import lib.util.DirectDispatch

@Singleton
class AppClearStorage @Inject constructor(
    private val dispatch: @JvmSuppressWildcards DirectDispatch,
    internal val storage: QuickStorage
) : Component, AutoCancelCx by AutoCancelCx("AppClearStorage") {

    override fun onCreate() {
        clearStorageAfterLogout()
    }

    private fun clearStorageAfterLogout() = launch {
        callbackFlow {
            val subscription = dispatch.subscribe(UiEvent.UserLoginRequest::class.java) { trySend(it) }
            // awaitClose keeps the flow open until collection is cancelled, then dismisses the
            // subscription so the dispatcher keeps no stale callback.
            awaitClose {
                subscription.dismiss()
            }
        }.flowOn(Cx.main).collectLatest {
            withContext(Cx.IO) {
                storage.clear()
            }
        }
    }

}
