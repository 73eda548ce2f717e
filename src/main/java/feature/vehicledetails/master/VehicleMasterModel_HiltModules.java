/*
 * Registers VehicleMasterModel so it can be looked up as a ViewModel. BindsModule puts it into a
 * map keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package feature.vehicledetails.master;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleMasterModel_HiltModules {
  private VehicleMasterModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns, or the map entry and the set entry no
     * longer match.
     */
    @Binds
    @IntoMap
    @StringKey("feature.vehicledetails.master.VehicleMasterModel")
    public abstract ViewModel binds(VehicleMasterModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.vehicledetails.master.VehicleMasterModel";
    }
  }
}
