/*
 * Dagger module adding LogoutInteractor to the multibound Set of Component; JvmName fixes the
 * provider's JVM method name.
 */
package feature.home

import common.di.Component

import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet

@Module
class FeatureHomeModule {

	@Provides
	@ElementsIntoSet
	@JvmName("providesComponents\$home_release")
	internal fun providesComponents(
		logoutInteractor: LogoutInteractor,
	): Set<Component> = setOf(logoutInteractor)

}
