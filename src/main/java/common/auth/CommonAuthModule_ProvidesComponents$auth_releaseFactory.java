/*
 * Supplies the Set<Component> that CommonAuthModule builds from a KeycloakAutoRefresh. The factory
 * keeps the module and a provider, and each get() pulls a KeycloakAutoRefresh from that provider
 * and passes it to the module method through a static helper that rejects a null result.
 */
package common.auth;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CommonAuthModule_ProvidesComponents$auth_releaseFactory implements Factory<Set<Component>> {
  private final CommonAuthModule module;

  private final Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider;

  public CommonAuthModule_ProvidesComponents$auth_releaseFactory(CommonAuthModule module,
      Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider) {
    this.module = module;
    this.keycloakAutoRefreshProvider = keycloakAutoRefreshProvider;
  }

  @Override
  public Set<Component> get() {
    // The provider is asked again on every call, so whether the same KeycloakAutoRefresh comes
    // back depends on the provider passed in.
    return providesComponents$auth_release(module, keycloakAutoRefreshProvider.get());
  }

  public static CommonAuthModule_ProvidesComponents$auth_releaseFactory create(
      CommonAuthModule module,
      Provider<KeycloakAutoRefresh> keycloakAutoRefreshProvider) {
    return new CommonAuthModule_ProvidesComponents$auth_releaseFactory(module, keycloakAutoRefreshProvider);
  }

  public static Set<Component> providesComponents$auth_release(CommonAuthModule instance,
      KeycloakAutoRefresh keycloakAutoRefresh) {
    // If the module method returns null, a NullPointerException is thrown here, so the null set
    // never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$auth_release(keycloakAutoRefresh));
  }
}
