package common.location

import common.di.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton

@Module
class UserLocationModule {

    /**
     * Adds the same FusedTrackedLocation to the multibound Component set.
     */
    @Provides
    @ElementsIntoSet
    internal fun providesComponents(
        locationTracking: FusedTrackedLocation
    ): Set<Component> = setOf(locationTracking)

    /**
     * TrackedLocation is served by the FusedTrackedLocation instance.
     */
    @Provides
    @Singleton
    internal fun provideUserLocation(it: FusedTrackedLocation): TrackedLocation = it
}
