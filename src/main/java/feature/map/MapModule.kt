/*
 * Contributes TrackMapSource to a Dagger multibound set of Component via ElementsIntoSet, so it is
 * merged with any other Components bound into that set.
 */
package feature.map

import common.di.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
object MapModule {
    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$map_release")
    internal fun providesComponents(
        trackMapSource: TrackMapSource
    ) : Set<@JvmSuppressWildcards Component> = setOf(
        trackMapSource
    )
}
