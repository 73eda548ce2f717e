/*
 * Registers InversPairingActivityModel with Dagger in two modules: BindsModule puts the model into
 * a string-keyed ViewModel map, and KeyModule adds the same key string to a string set.
 */
package feature.pairtag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InversPairingActivityModel_HiltModules {
  private InversPairingActivityModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.pairtag.InversPairingActivityModel")
    public abstract ViewModel binds(InversPairingActivityModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.pairtag.InversPairingActivityModel";
    }
  }
}
