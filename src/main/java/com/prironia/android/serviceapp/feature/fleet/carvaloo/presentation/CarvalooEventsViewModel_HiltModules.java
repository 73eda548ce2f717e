/*
 * Registers the events view model with Hilt in two parts. BindsModule puts the view model into a
 * ViewModel map, keyed by its fully qualified class name, in the view-model component. KeyModule
 * adds that same name to a string set in the activity-retained component. The two string literals
 * must stay identical, since the set entry and the map key refer to the same view model.
 */
package com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = CarvalooEventsViewModel.class
)
public final class CarvalooEventsViewModel_HiltModules {
  private CarvalooEventsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel")
    public abstract ViewModel binds(CarvalooEventsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.prironia.android.serviceapp.feature.fleet.carvaloo.presentation.CarvalooEventsViewModel";
    }
  }
}
