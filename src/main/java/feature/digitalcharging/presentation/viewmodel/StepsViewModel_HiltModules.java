/*
 * Registers StepsViewModel in two parts. BindsModule maps it as a ViewModel under its fully
 * qualified class name, and KeyModule adds that name to a set of strings. The two literals must
 * match exactly, so both change together on a rename.
 */
package feature.digitalcharging.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StepsViewModel_HiltModules {
  private StepsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.digitalcharging.presentation.viewmodel.StepsViewModel")
    public abstract ViewModel binds(StepsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.digitalcharging.presentation.viewmodel.StepsViewModel";
    }
  }
}
