/*
 * Builds AppLoadConfiguration from a ConfigurationProvider, the current environment, the
 * persistent blackboard and a Lifecycle. Each get() asks all four providers for values in that
 * order and passes them to newInstance, so nothing is cached between calls. The provider field is
 * named configurationProvider, which is easy to confuse with the ConfigurationProvider value it
 * yields.
 */
package app.glue;

import androidx.lifecycle.Lifecycle;

import com.prironia.android.configuration.ConfigurationProvider;

import common.auth.CurrentEnvironment;
import common.data.PersistentBlackboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLoadConfiguration_Factory implements Factory<AppLoadConfiguration> {
  /**
   * Holds a Provider of ConfigurationProvider, so get() must be called on it to reach the
   * configuration source itself.
   */
  private final Provider<ConfigurationProvider> configurationProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  public AppLoadConfiguration_Factory(Provider<ConfigurationProvider> configurationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<PersistentBlackboard> blackboardProvider, Provider<Lifecycle> lifecycleProvider) {
    this.configurationProvider = configurationProvider;
    this.environmentProvider = environmentProvider;
    this.blackboardProvider = blackboardProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AppLoadConfiguration get() {
    return newInstance(configurationProvider.get(), environmentProvider.get(), blackboardProvider.get(), lifecycleProvider.get());
  }

  public static AppLoadConfiguration_Factory create(
      Provider<ConfigurationProvider> configurationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<PersistentBlackboard> blackboardProvider, Provider<Lifecycle> lifecycleProvider) {
    return new AppLoadConfiguration_Factory(configurationProvider, environmentProvider, blackboardProvider, lifecycleProvider);
  }

  /**
   * Here configurationProvider is the resolved ConfigurationProvider, not a Provider wrapper.
   */
  public static AppLoadConfiguration newInstance(ConfigurationProvider configurationProvider,
      CurrentEnvironment environment, PersistentBlackboard blackboard, Lifecycle lifecycle) {
    return new AppLoadConfiguration(configurationProvider, environment, blackboard, lifecycle);
  }
}
