/*
 * Registers GasStationMapViewModel through two Dagger modules. BindsModule puts it into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package feature.digitalfueling.shell.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GasStationMapViewModel_HiltModules {
  private GasStationMapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.digitalfueling.shell.map.GasStationMapViewModel")
    public abstract ViewModel binds(GasStationMapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey in BindsModule.
      return "feature.digitalfueling.shell.map.GasStationMapViewModel";
    }
  }
}
