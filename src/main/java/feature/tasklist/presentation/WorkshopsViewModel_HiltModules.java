/*
 * Registers WorkshopsViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule adds the view model to a map of ViewModel bindings keyed by its class name, and
 * KeyModule adds the same name to a set of strings.
 */
package feature.tasklist.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WorkshopsViewModel_HiltModules {
  private WorkshopsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.tasklist.presentation.WorkshopsViewModel")
    public abstract ViewModel binds(WorkshopsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns exactly the string used as the StringKey in BindsModule, so the set entry and the
     * map key name the same binding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "feature.tasklist.presentation.WorkshopsViewModel";
    }
  }
}
