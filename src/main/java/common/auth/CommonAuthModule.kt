/*
 * Binds the Keycloak implementation as the singleton Authentication and adds the auto-refresh to
 * the multibound Component set.
 */
package common.auth

import common.di.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import javax.inject.Singleton

@Module
class CommonAuthModule {
    @Provides
    @Singleton
    @JvmName("providesKeycloak\$auth_release")
    internal fun providesKeycloak(keycloakAuthentication: KeycloakAuthentication): Authentication = keycloakAuthentication

    /**
     * ElementsIntoSet merges this set's elements into the shared Set<Component>, rather than
     * adding the set itself as one element.
     */
    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$auth_release")
    internal fun providesComponents(
        keycloakAutoRefresh: KeycloakAutoRefresh,
    ): Set<Component> = setOf(keycloakAutoRefresh)
}
