/*
 * Exposes KeyModule.provide() as a Dagger Factory of String; create() hands back one shared
 * instance kept in a nested class that the JVM initialises on first use, and provide() rejects a
 * null from the module method.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DamageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DamageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DamageListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DamageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DamageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
