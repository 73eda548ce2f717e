/*
 * Builds KeycloakApi objects from four dependencies: a Backend, a KeycloakStorage, the
 * CurrentEnvironment and VersionInfo. The constructor only stores the providers, and nothing is
 * resolved until get() reads all four and calls newInstance. create() and newInstance() are static
 * entry points: the first wraps providers in a factory, and the second constructs directly from
 * values the caller already holds.
 */
package common.auth;

import common.misc.VersionInfo;
import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeycloakApi_Factory implements Factory<KeycloakApi> {
  private final Provider<Backend> backendProvider;

  private final Provider<KeycloakStorage> persistentLoginProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  private final Provider<VersionInfo> versionInfoProvider;

  public KeycloakApi_Factory(Provider<Backend> backendProvider,
      Provider<KeycloakStorage> persistentLoginProvider,
      Provider<CurrentEnvironment> environmentProvider, Provider<VersionInfo> versionInfoProvider) {
    this.backendProvider = backendProvider;
    this.persistentLoginProvider = persistentLoginProvider;
    this.environmentProvider = environmentProvider;
    this.versionInfoProvider = versionInfoProvider;
  }

  @Override
  public KeycloakApi get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // backend first. Every call yields a new KeycloakApi.
    return newInstance(backendProvider.get(), persistentLoginProvider.get(), environmentProvider.get(), versionInfoProvider.get());
  }

  public static KeycloakApi_Factory create(Provider<Backend> backendProvider,
      Provider<KeycloakStorage> persistentLoginProvider,
      Provider<CurrentEnvironment> environmentProvider, Provider<VersionInfo> versionInfoProvider) {
    return new KeycloakApi_Factory(backendProvider, persistentLoginProvider, environmentProvider, versionInfoProvider);
  }

  public static KeycloakApi newInstance(Backend backend, KeycloakStorage persistentLogin,
      CurrentEnvironment environment, VersionInfo versionInfo) {
    return new KeycloakApi(backend, persistentLogin, environment, versionInfo);
  }
}
