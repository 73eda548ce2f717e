/*
 * Groups two Dagger modules that register OpenTasksViewModel. BindsModule puts it into a
 * String-keyed map of ViewModel, and KeyModule adds the same key to a set of strings.
 */
package feature.tasklist.opentasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OpenTasksViewModel_HiltModules {
  /**
   * The private constructor keeps the grouping class from being instantiated.
   */
  private OpenTasksViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, so both must be edited together
     * if the class is renamed or moved.
     */
    @Binds
    @IntoMap
    @StringKey("feature.tasklist.opentasks.OpenTasksViewModel")
    public abstract ViewModel binds(OpenTasksViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.tasklist.opentasks.OpenTasksViewModel";
    }
  }
}
