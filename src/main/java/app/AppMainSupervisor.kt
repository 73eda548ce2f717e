/*
 * Calls onCreate on each Component in the injected set, and is itself a Component.
 */
package app

import common.di.Component
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppMainSupervisor
@Inject
constructor(private val components: Set<@JvmSuppressWildcards Component>) : Component {
    override fun onCreate() {
        components.forEach { it.onCreate() }
    }
}
