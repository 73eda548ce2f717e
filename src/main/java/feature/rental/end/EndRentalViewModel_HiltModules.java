/*
 * Two Dagger modules that use the same fully qualified class name string for EndRentalViewModel.
 */
package feature.rental.end;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt bindings that register EndRentalViewModel under its class name.
 */
public final class EndRentalViewModel_HiltModules {
  private EndRentalViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts EndRentalViewModel into a map of ViewModel bindings, keyed by this string.
     */
    @Binds
    @IntoMap
    @StringKey("feature.rental.end.EndRentalViewModel")
    public abstract ViewModel binds(EndRentalViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name string to a set of strings, alongside the map entry above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "feature.rental.end.EndRentalViewModel";
    }
  }
}
