/*
 * Registers StopOverModel so it can be looked up as a ViewModel. BindsModule puts it into a map
 * keyed by its class name, and KeyModule adds that same name to a set of strings.
 */
package feature.vehicledetails.stopover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StopOverModel_HiltModules {
  private StopOverModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns, or the two registrations no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("feature.vehicledetails.stopover.StopOverModel")
    public abstract ViewModel binds(StopOverModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.vehicledetails.stopover.StopOverModel";
    }
  }
}
