/*
 * Dagger module that binds FusedTrackedLocation twice, as an element of the multibound Component
 * set and as the TrackedLocation type.
 */
package common.location

import common.di.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton

@Module
class UserLocationModule {

    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$location_release")
    internal fun providesComponents(
        locationTracking: FusedTrackedLocation
    ): Set<Component> = setOf(locationTracking)

    /**
     * Singleton scope caches the TrackedLocation binding for the whole component.
     */
    @Provides
    @Singleton
    @JvmName("provideUserLocation\$location_release")
    internal fun provideUserLocation(it: FusedTrackedLocation): TrackedLocation = it
}
