/*
 * Serves the key module's class-name string to Dagger through one shared factory instance. create
 * returns the holder's INSTANCE, which the JVM initializes once, when the holder class is first
 * loaded. get and provide both delegate to the module and throw if it ever returns null.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CarvalooEventsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CarvalooEventsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
