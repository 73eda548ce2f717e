/*
 * Dagger module that adds the cow connection, driver, request and response bridges,
 * position-update bridge and reboot-timeout trigger to the multibound Set<Component>, and exposes
 * CowConnection as the CowAliveState binding.
 */
package core.cow

import common.cow.CowAliveState
import common.di.Component
import core.cow.bridge.CowRequestBridge
import core.cow.bridge.CowResponseBridge
import core.cow.bridge.IsaRequestForcePositionUpdateBridge
import core.cow.glue.TriggerRebootTimeout
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton

@Module
class CoreCowModule {
    /**
     * ElementsIntoSet merges all six returned elements into the shared Set<Component>, which other
     * modules may also add to; JvmName pins the JVM method name.
     */
    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$cow_release")
    internal fun providesComponents(
        cowConnection: CowConnection,
        cowDriver: CowDriver,
        cowRequestBridge: CowRequestBridge,
        cowResponseBridge: CowResponseBridge,
        isaRequestForcePositionUpdateBridge: IsaRequestForcePositionUpdateBridge,
        triggerRebootTimeout: TriggerRebootTimeout
    ): Set<Component> {
        return setOf(
            cowConnection,
            cowDriver,
            cowRequestBridge,
            cowResponseBridge,
            isaRequestForcePositionUpdateBridge,
            triggerRebootTimeout
        )
    }

    /**
     * Singleton scope means every CowAliveState injection gets the same CowConnection object that
     * Dagger passed in here.
     */
    @Provides
    @Singleton
    @JvmName("provideCowAliveState\$cow_release")
    internal fun provideCowAliveState(it: CowConnection): CowAliveState = it
}
