/*
 * Registers ReportDamageViewModel with Dagger in two ways: BindsModule adds it to a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule contributes that name to a set
 * of strings.
 */
package com.prironia.android.serviceapp.feature.fleet.presentation.damages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportDamageViewModel_HiltModules {
  private ReportDamageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel")
    public abstract ViewModel binds(ReportDamageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must stay identical to the StringKey in BindsModule; both literals name this package's
      // class and change together on a rename.
      return "com.prironia.android.serviceapp.feature.fleet.presentation.damages.ReportDamageViewModel";
    }
  }
}
