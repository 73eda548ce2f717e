/*
 * Dagger factory for EnvironmentConfigurations: create stores providers of Environments and
 * Backend, and each get resolves both, in that order, and passes them to newInstance, which calls
 * the constructor directly.
 */
package com.prironia.android.configuration;

import common.auth.Environments;
import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentConfigurations_Factory implements Factory<EnvironmentConfigurations> {
  private final Provider<Environments> environmentsProvider;

  private final Provider<Backend> backendProvider;

  public EnvironmentConfigurations_Factory(Provider<Environments> environmentsProvider,
      Provider<Backend> backendProvider) {
    this.environmentsProvider = environmentsProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public EnvironmentConfigurations get() {
    return newInstance(environmentsProvider.get(), backendProvider.get());
  }

  public static EnvironmentConfigurations_Factory create(
      Provider<Environments> environmentsProvider, Provider<Backend> backendProvider) {
    return new EnvironmentConfigurations_Factory(environmentsProvider, backendProvider);
  }

  // Static so that callers already holding an Environments and a Backend can build the object
  // without providers; no null check is made here.
  public static EnvironmentConfigurations newInstance(Environments environments, Backend backend) {
    return new EnvironmentConfigurations(environments, backend);
  }
}
