/*
 * Registers StartRentalActivityModel with Dagger through two modules. BindsModule adds the model
 * to a map of ViewModel objects, keyed by its fully qualified class name. KeyModule adds the same
 * name string to a set of strings.
 */
package feature.rental.start;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StartRentalActivityModel_HiltModules {
  private StartRentalActivityModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Uses the same class-name literal as KeyModule.provide, so the set entry and the map key name
     * one model.
     */
    @Binds
    @IntoMap
    @StringKey("feature.rental.start.StartRentalActivityModel")
    public abstract ViewModel binds(StartRentalActivityModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.rental.start.StartRentalActivityModel";
    }
  }
}
