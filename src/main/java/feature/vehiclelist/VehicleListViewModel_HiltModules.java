/*
 * Registers VehicleListViewModel with Dagger multibindings in two ways: BindsModule puts it into a
 * map of ViewModel entries keyed by a string, and KeyModule adds the same string to a set of
 * strings.
 */
package feature.vehiclelist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleListViewModel_HiltModules {
  private VehicleListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key is the same text that KeyModule adds to the set, so changing one without the
     * other leaves the two entries unpaired.
     */
    @Binds
    @IntoMap
    @StringKey("feature.vehiclelist.VehicleListViewModel")
    public abstract ViewModel binds(VehicleListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.vehiclelist.VehicleListViewModel";
    }
  }
}
