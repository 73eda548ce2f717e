/*
 * Lets Dagger construct the repository from a Backend: create only stores the provider, and get
 * reads it on each call and hands the value to newInstance, which wraps it in a new repository
 * every time.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.data;

import common.network.Backend;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarvalooRepository_Factory implements Factory<CarvalooRepository> {
  private final Provider<Backend> backendProvider;

  public CarvalooRepository_Factory(Provider<Backend> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public CarvalooRepository get() {
    return newInstance(backendProvider.get());
  }

  public static CarvalooRepository_Factory create(Provider<Backend> backendProvider) {
    return new CarvalooRepository_Factory(backendProvider);
  }

  public static CarvalooRepository newInstance(Backend backend) {
    return new CarvalooRepository(backend);
  }
}
