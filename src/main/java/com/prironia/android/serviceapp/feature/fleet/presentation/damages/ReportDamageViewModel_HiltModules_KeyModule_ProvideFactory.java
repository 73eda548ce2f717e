/*
 * Exposes KeyModule.provide() as a Dagger Factory of String; create() returns one shared instance
 * held in a nested class that the JVM initialises on first access, and provide() rejects a null
 * from the module method.
 */
package com.prironia.android.serviceapp.feature.fleet.presentation.damages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReportDamageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportDamageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
