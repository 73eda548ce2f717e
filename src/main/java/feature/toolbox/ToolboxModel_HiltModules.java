/*
 * Registers ToolboxModel with Hilt's view model lookup. BindsModule adds the model to a ViewModel
 * map keyed by its class name. KeyModule contributes that same name to a set of strings.
 */
package feature.toolbox;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ToolboxModel_HiltModules {
  private ToolboxModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.toolbox.ToolboxModel")
    public abstract ViewModel binds(ToolboxModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the same text as the StringKey above, so the key set and the map agree.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "feature.toolbox.ToolboxModel";
    }
  }
}
