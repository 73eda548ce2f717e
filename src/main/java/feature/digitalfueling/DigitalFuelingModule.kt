/*
 * Contributes the ISA state sync handler to the Dagger-collected set of Components through an
 * ElementsIntoSet multibinding.
 */
package feature.digitalfueling

import common.di.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
class DigitalFuelingModule {

    @Provides @ElementsIntoSet
    @JvmName("providesComponents\$digitalfueling_release")
    internal fun providesComponents(
        syncDigitalFueling: IsaStateSyncDigitalFueling
    ): Set<Component> = setOf(
        syncDigitalFueling,
    )

}
