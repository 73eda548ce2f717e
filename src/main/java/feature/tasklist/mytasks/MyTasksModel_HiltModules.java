/*
 * Registers MyTasksModel with Dagger under a string key. BindsModule puts the model into a map of
 * ViewModels keyed by its class name, and KeyModule adds the same name to a set of strings.
 */
package feature.tasklist.mytasks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyTasksModel_HiltModules {
  private MyTasksModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string that KeyModule.provide returns, so that both bindings refer
     * to the same entry.
     */
    @Binds
    @IntoMap
    @StringKey("feature.tasklist.mytasks.MyTasksModel")
    public abstract ViewModel binds(MyTasksModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.tasklist.mytasks.MyTasksModel";
    }
  }
}
