/*
 * Builds AppFeatureToggles objects for Dagger from seven stored Providers. Each get() call pulls
 * one value from every provider in a fixed order and hands them to the constructor through
 * newInstance. create is the static entry for wiring code that holds Providers, while newInstance
 * serves callers that already have the seven dependencies. The factory keeps nothing but the
 * providers, so whether two get() calls share a Lifecycle or client depends only on how those
 * providers are scoped.
 */
package app.data;

import androidx.lifecycle.Lifecycle;

import common.auth.CurrentEnvironment;
import common.data.PersistentBlackboard;
import common.misc.VersionInfo;
import common.net.Connectivity;
import common.network.legacy.LegacyClient;
import common.ux.PersistentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppFeatureToggles_Factory implements Factory<AppFeatureToggles> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<VersionInfo> versionInfoProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<LegacyClient> clientProvider;

  public AppFeatureToggles_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<VersionInfo> versionInfoProvider, Provider<Connectivity> connectivityProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<PersistentSettings> settingsProvider, Provider<LegacyClient> clientProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.blackboardProvider = blackboardProvider;
    this.versionInfoProvider = versionInfoProvider;
    this.connectivityProvider = connectivityProvider;
    this.environmentProvider = environmentProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public AppFeatureToggles get() {
    // Providers are queried left to right in constructor-argument order, so a provider that throws
    // stops construction before any later provider is touched.
    return newInstance(lifecycleProvider.get(), blackboardProvider.get(), versionInfoProvider.get(), connectivityProvider.get(), environmentProvider.get(), settingsProvider.get(), clientProvider.get());
  }

  public static AppFeatureToggles_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<VersionInfo> versionInfoProvider, Provider<Connectivity> connectivityProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<PersistentSettings> settingsProvider, Provider<LegacyClient> clientProvider) {
    return new AppFeatureToggles_Factory(lifecycleProvider, blackboardProvider, versionInfoProvider, connectivityProvider, environmentProvider, settingsProvider, clientProvider);
  }

  /**
   * Skips the providers entirely, so manual wiring can pass concrete objects straight to the
   * constructor.
   */
  public static AppFeatureToggles newInstance(Lifecycle lifecycle,
      PersistentBlackboard blackboard, VersionInfo versionInfo, Connectivity connectivity,
      CurrentEnvironment environment, PersistentSettings settings, LegacyClient client) {
    return new AppFeatureToggles(lifecycle, blackboard, versionInfo, connectivity, environment, settings, client);
  }
}
