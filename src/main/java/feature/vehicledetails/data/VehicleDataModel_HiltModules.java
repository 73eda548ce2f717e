/*
 * Registers VehicleDataModel with Hilt's ViewModel lookup. BindsModule puts the model into a
 * ViewModel map keyed by its fully qualified class name. KeyModule contributes that same name to a
 * set of strings.
 */
package feature.vehicledetails.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VehicleDataModel_HiltModules {
  private VehicleDataModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the literal in KeyModule.provide exactly so both entries refer to the
     * same model.
     */
    @Binds
    @IntoMap
    @StringKey("feature.vehicledetails.data.VehicleDataModel")
    public abstract ViewModel binds(VehicleDataModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.vehicledetails.data.VehicleDataModel";
    }
  }
}
