/*
 * Groups two Dagger modules that register TaskPoolModel. BindsModule adds it to the String-keyed
 * ViewModel map, and KeyModule contributes the matching key to a string set.
 */
package feature.tasklist.pool;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskPoolModel_HiltModules {
  /**
   * The private constructor keeps the grouping class from being instantiated.
   */
  private TaskPoolModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string must match the one KeyModule.provide returns, or the map entry and the key
     * set no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("feature.tasklist.pool.TaskPoolModel")
    public abstract ViewModel binds(TaskPoolModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.tasklist.pool.TaskPoolModel";
    }
  }
}
