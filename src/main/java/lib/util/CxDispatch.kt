package lib.util

import common.di.Cx
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * [DirectDispatch] as flows: each collector subscribes on the main thread and is dismissed when it
 * stops collecting.
 */
@Singleton
class CxDispatch @Inject constructor(private val dispatch: DirectDispatch) {

    inline fun <reified T : Any> flow(noinline afterRegistration: DirectDispatch.() -> Unit = {}): Flow<T> =
        flow(T::class.java, afterRegistration)

    fun <T : Any> flow(type: Class<T>, afterRegistration: DirectDispatch.() -> Unit = {}): Flow<T> =
        callbackFlow {
            val subscription = dispatch.subscribe(type) { trySend(it) }
            // After subscribing, so an event it triggers is not missed.
            dispatch.afterRegistration()
            awaitClose { subscription.dismiss() }
        }.flowOn(Cx.main)
}
