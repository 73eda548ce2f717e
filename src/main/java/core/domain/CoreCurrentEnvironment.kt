/*
 * Resolves the current Environment by matching the name persisted in the blackboard against the
 * list loaded from Environments. flow() emits the awaited list once, pairs it with every stored
 * name, drops results that are null because the list is empty, and skips repeats. acquireCx()
 * suspends for the first resolved value, and acquire() runs that in the class's own coroutine
 * scope and passes the result to a callback. isAvailable() only checks that all six blackboard
 * keys are present and does not consult the list.
 */
package core.domain

import androidx.core.util.Consumer
import com.prironia.android.base.configuration.Environment
import common.auth.CurrentEnvironment
import common.auth.Environments
import common.data.PersistentBlackboard
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import lib.util.AutoCancelCx

@Singleton
class CoreCurrentEnvironment @Inject constructor(
    private val blackboard: PersistentBlackboard,
    private val environments: Environments
) : CurrentEnvironment,
    AutoCancelCx by AutoCancelCx("CoreCurrentEnvironment") {

    override fun isAvailable(): Boolean {
        with(blackboard) {
            return contains(PersistentBlackboard.Key.EnvironmentName, PersistentBlackboard.Key.LocationId,
                PersistentBlackboard.Key.LocationName, PersistentBlackboard.Key.RegionPort,
                PersistentBlackboard.Key.RegionTopic, PersistentBlackboard.Key.RegionUri)
        }
    }

    override suspend fun acquireCx(): Environment = flow().first()

    override fun flow(): Flow<Environment> =
        flow { emit(environments.all.await()) }
            .combine(blackboard.flow(PersistentBlackboard.Key.EnvironmentName), ::pick)
            .filterNotNull()
            .distinctUntilChanged()

    // The selected environment, or the first one if none matches
    private fun pick(environments: List<Environment>, selected: String?): Environment? {
        // Example: with names ["a", "b"] and stored name "c" or null, no match is found, so the
        // fallback below picks "a". Only an empty list yields null.
        var e = environments.firstOrNull { it.name == selected }
        if (e == null) e = environments.firstOrNull()
        return e
    }

    override fun acquire(callback: Consumer<Environment>) {
        // The callback runs inside the launched coroutine, not on the calling thread, and fires
        // only once a non-null Environment is resolved.
        launch { callback.accept(acquireCx()) }
    }

}
