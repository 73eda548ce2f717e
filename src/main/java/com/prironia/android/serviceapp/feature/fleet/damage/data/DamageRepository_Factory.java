/*
 * Supplies DamageRepository instances to Dagger: the Backend Provider is stored at construction
 * and only resolved inside get(), which hands it to newInstance; because newInstance always calls
 * new, every get() returns a distinct repository.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.data;

import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DamageRepository_Factory implements Factory<DamageRepository> {
  private final Provider<Backend> backendProvider;

  public DamageRepository_Factory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public DamageRepository get() {
    return newInstance(backendProvider.get());
  }

  public static DamageRepository_Factory create(Provider<Backend> backendProvider) {
    return new DamageRepository_Factory(backendProvider);
  }

  public static DamageRepository newInstance(Backend backend) {
    return new DamageRepository(backend);
  }
}
