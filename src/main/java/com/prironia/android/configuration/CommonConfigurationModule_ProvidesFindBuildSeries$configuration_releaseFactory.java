/*
 * Dagger factory for FindBuildSeries. The constructor and create only store two providers. Each
 * get call asks them for a CurrentEnvironment and a ConfigurationProvider and passes both to the
 * static method, which calls the matching method on CommonConfigurationModule.INSTANCE.
 */
package com.prironia.android.configuration;

import common.auth.CurrentEnvironment;
import common.vehicle.FindBuildSeries;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory implements Factory<FindBuildSeries> {
  private final Provider<CurrentEnvironment> envProvider;

  private final Provider<ConfigurationProvider> configProvider;

  public CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory(
      Provider<CurrentEnvironment> envProvider, Provider<ConfigurationProvider> configProvider) {
    this.envProvider = envProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FindBuildSeries get() {
    return providesFindBuildSeries$configuration_release(envProvider.get(), configProvider.get());
  }

  public static CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory create(
      Provider<CurrentEnvironment> envProvider, Provider<ConfigurationProvider> configProvider) {
    return new CommonConfigurationModule_ProvidesFindBuildSeries$configuration_releaseFactory(envProvider, configProvider);
  }

  // Static entry point that works without a factory instance;
  // Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null,
  // so a null result fails here rather than where it is injected.
  public static FindBuildSeries providesFindBuildSeries$configuration_release(
      CurrentEnvironment env, ConfigurationProvider configProvider) {
    return Preconditions.checkNotNullFromProvides(CommonConfigurationModule.INSTANCE.providesFindBuildSeries$configuration_release(env, configProvider));
  }
}
