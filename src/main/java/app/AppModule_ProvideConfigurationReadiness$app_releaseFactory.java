/*
 * Builds a ConfigurationReadiness by passing an AppLoadConfiguration to
 * AppModule.INSTANCE.provideConfigurationReadiness$app_release. get() takes the argument from the
 * stored provider at call time. Callers that already hold an AppLoadConfiguration can use the
 * static method instead, and both paths go through the same null check.
 */
package app;

import app.glue.AppLoadConfiguration;

import common.di.ConfigurationReadiness;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideConfigurationReadiness$app_releaseFactory implements Factory<ConfigurationReadiness> {
  private final Provider<AppLoadConfiguration> loadConfigurationProvider;

  public AppModule_ProvideConfigurationReadiness$app_releaseFactory(
      Provider<AppLoadConfiguration> loadConfigurationProvider) {
    this.loadConfigurationProvider = loadConfigurationProvider;
  }

  /**
   * The provider is read here and not in the constructor. That lets the factory be wired before an
   * AppLoadConfiguration can be built.
   */
  @Override
  public ConfigurationReadiness get() {
    return provideConfigurationReadiness$app_release(loadConfigurationProvider.get());
  }

  public static AppModule_ProvideConfigurationReadiness$app_releaseFactory create(
      Provider<AppLoadConfiguration> loadConfigurationProvider) {
    return new AppModule_ProvideConfigurationReadiness$app_releaseFactory(loadConfigurationProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module returns null.
   */
  public static ConfigurationReadiness provideConfigurationReadiness$app_release(
      AppLoadConfiguration loadConfiguration) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideConfigurationReadiness$app_release(loadConfiguration));
  }
}
