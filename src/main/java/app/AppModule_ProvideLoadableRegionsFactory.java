/*
 * Builds a RegionsLoader from a ConfigurationProvider by calling
 * AppModule.INSTANCE.provideLoadableRegions. get() pulls the ConfigurationProvider from its
 * provider every time it runs. The static method takes one supplied by the caller.
 */
package app;

import com.prironia.android.configuration.ConfigurationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.login.RegionsLoader;

import javax.inject.Provider;

public final class AppModule_ProvideLoadableRegionsFactory implements Factory<RegionsLoader> {
  private final Provider<ConfigurationProvider> configurationProvider;

  public AppModule_ProvideLoadableRegionsFactory(
      Provider<ConfigurationProvider> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  /**
   * Nothing is cached here. Whether repeated calls share one RegionsLoader depends on the module
   * method and on the scoping of the injected provider.
   */
  @Override
  public RegionsLoader get() {
    return provideLoadableRegions(configurationProvider.get());
  }

  public static AppModule_ProvideLoadableRegionsFactory create(
      Provider<ConfigurationProvider> configurationProvider) {
    return new AppModule_ProvideLoadableRegionsFactory(configurationProvider);
  }

  /**
   * A null return from the module throws a NullPointerException through checkNotNullFromProvides.
   */
  public static RegionsLoader provideLoadableRegions(ConfigurationProvider configurationProvider) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLoadableRegions(configurationProvider));
  }
}
