/*
 * Dagger factory for ConfigurationProvider: it keeps a provider of EnvironmentConfigurations and,
 * on each get, takes one from it and constructs a new ConfigurationProvider through newInstance.
 */
package com.prironia.android.configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfigurationProvider_Factory implements Factory<ConfigurationProvider> {
  private final Provider<EnvironmentConfigurations> configurationsProvider;

  public ConfigurationProvider_Factory(Provider<EnvironmentConfigurations> configurationsProvider) {
    this.configurationsProvider = configurationsProvider;
  }

  @Override
  public ConfigurationProvider get() {
    return newInstance(configurationsProvider.get());
  }

  public static ConfigurationProvider_Factory create(
      Provider<EnvironmentConfigurations> configurationsProvider) {
    return new ConfigurationProvider_Factory(configurationsProvider);
  }

  // Plain constructor call with no null check, unlike the factories here that delegate to module
  // methods through Preconditions.
  public static ConfigurationProvider newInstance(EnvironmentConfigurations configurations) {
    return new ConfigurationProvider(configurations);
  }
}
