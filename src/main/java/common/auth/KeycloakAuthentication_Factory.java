/*
 * Assembles a KeycloakAuthentication from a KeycloakApi, a KeycloakStorage, a KeycloakAutoRefresh
 * and a Tracking object. The providers are stored at construction and read only in get(), so no
 * dependency is resolved until an instance is requested. KeycloakAuthentication is the type that
 * this package's module factory for Authentication consumes.
 */
package common.auth;

import common.ux.Tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeycloakAuthentication_Factory implements Factory<KeycloakAuthentication> {
  private final Provider<KeycloakApi> apiProvider;

  private final Provider<KeycloakStorage> storageProvider;

  private final Provider<KeycloakAutoRefresh> autoRefreshProvider;

  private final Provider<Tracking> trackingProvider;

  public KeycloakAuthentication_Factory(Provider<KeycloakApi> apiProvider,
      Provider<KeycloakStorage> storageProvider,
      Provider<KeycloakAutoRefresh> autoRefreshProvider, Provider<Tracking> trackingProvider) {
    this.apiProvider = apiProvider;
    this.storageProvider = storageProvider;
    this.autoRefreshProvider = autoRefreshProvider;
    this.trackingProvider = trackingProvider;
  }

  @Override
  public KeycloakAuthentication get() {
    // Each get() calls every provider once, in argument order, and constructs a fresh
    // KeycloakAuthentication. Any exception thrown by a provider propagates out unchanged.
    return newInstance(apiProvider.get(), storageProvider.get(), autoRefreshProvider.get(), trackingProvider.get());
  }

  public static KeycloakAuthentication_Factory create(Provider<KeycloakApi> apiProvider,
      Provider<KeycloakStorage> storageProvider,
      Provider<KeycloakAutoRefresh> autoRefreshProvider, Provider<Tracking> trackingProvider) {
    return new KeycloakAuthentication_Factory(apiProvider, storageProvider, autoRefreshProvider, trackingProvider);
  }

  public static KeycloakAuthentication newInstance(KeycloakApi api, KeycloakStorage storage,
      KeycloakAutoRefresh autoRefresh, Tracking tracking) {
    return new KeycloakAuthentication(api, storage, autoRefresh, tracking);
  }
}
