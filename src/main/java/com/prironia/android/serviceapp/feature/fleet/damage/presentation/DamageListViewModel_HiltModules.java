/*
 * Registers DamageListViewModel with Dagger in two ways: BindsModule places it in a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule puts the same name into a set
 * of strings.
 */
package com.prironia.android.serviceapp.feature.fleet.damage.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DamageListViewModel_HiltModules {
  private DamageListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel")
    public abstract ViewModel binds(DamageListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to match the StringKey in BindsModule exactly; a rename or package move requires
      // changing both literals.
      return "com.prironia.android.serviceapp.feature.fleet.damage.presentation.DamageListViewModel";
    }
  }
}
