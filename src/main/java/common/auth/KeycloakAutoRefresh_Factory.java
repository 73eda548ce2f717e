/*
 * Creates KeycloakAutoRefresh objects from the app build configuration, an AndroidX Lifecycle, a
 * Connectivity, a KeycloakStorage and a KeycloakApi. The factory keeps one provider per
 * dependency, resolves them only when get() runs, and then delegates to newInstance.
 * KeycloakAutoRefresh is also the input to the module factory that yields the auth Set<Component>
 * and to the KeycloakAuthentication factory.
 */
package common.auth;

import androidx.lifecycle.Lifecycle;

import common.AppBuildConfig;
import common.net.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeycloakAutoRefresh_Factory implements Factory<KeycloakAutoRefresh> {
  private final Provider<AppBuildConfig> buildConfigProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<KeycloakStorage> storageProvider;

  private final Provider<KeycloakApi> apiProvider;

  public KeycloakAutoRefresh_Factory(Provider<AppBuildConfig> buildConfigProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Connectivity> connectivityProvider,
      Provider<KeycloakStorage> storageProvider, Provider<KeycloakApi> apiProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.connectivityProvider = connectivityProvider;
    this.storageProvider = storageProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public KeycloakAutoRefresh get() {
    // Each call resolves all five providers, buildConfig first and api last, and builds a new
    // KeycloakAutoRefresh from them.
    return newInstance(buildConfigProvider.get(), lifecycleProvider.get(), connectivityProvider.get(), storageProvider.get(), apiProvider.get());
  }

  public static KeycloakAutoRefresh_Factory create(Provider<AppBuildConfig> buildConfigProvider,
      Provider<Lifecycle> lifecycleProvider, Provider<Connectivity> connectivityProvider,
      Provider<KeycloakStorage> storageProvider, Provider<KeycloakApi> apiProvider) {
    return new KeycloakAutoRefresh_Factory(buildConfigProvider, lifecycleProvider, connectivityProvider, storageProvider, apiProvider);
  }

  /**
   * Constructs without any providers, for callers that already hold all five dependencies.
   */
  public static KeycloakAutoRefresh newInstance(AppBuildConfig buildConfig, Lifecycle lifecycle,
      Connectivity connectivity, KeycloakStorage storage, KeycloakApi api) {
    return new KeycloakAutoRefresh(buildConfig, lifecycle, connectivity, storage, api);
  }
}
