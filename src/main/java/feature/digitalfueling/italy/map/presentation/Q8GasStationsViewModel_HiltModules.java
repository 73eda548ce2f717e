/*
 * Registers Q8GasStationsViewModel with Hilt's view model machinery. BindsModule puts the view
 * model into a map of ViewModel keyed by its class name. KeyModule adds that same name to a string
 * set.
 */
package feature.digitalfueling.italy.map.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class Q8GasStationsViewModel_HiltModules {
  private Q8GasStationsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel")
    public abstract ViewModel binds(Q8GasStationsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same fully qualified class name as the map key above.
      return "feature.digitalfueling.italy.map.presentation.Q8GasStationsViewModel";
    }
  }
}
