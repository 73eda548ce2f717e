/*
 * Groups two Dagger modules that register TaskAddViewModel. BindsModule adds it to the
 * String-keyed ViewModel map, and KeyModule contributes its key to a string set.
 */
package feature.tasklist.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskAddViewModel_HiltModules {
  /**
   * The private constructor keeps the grouping class from being instantiated.
   */
  private TaskAddViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key and the KeyModule string must stay equal for the registration to match.
     */
    @Binds
    @IntoMap
    @StringKey("feature.tasklist.presentation.TaskAddViewModel")
    public abstract ViewModel binds(TaskAddViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.tasklist.presentation.TaskAddViewModel";
    }
  }
}
