/*
 * Registers MapModel with Dagger multibindings: BindsModule puts it into a map of ViewModels keyed
 * by its class name, and KeyModule adds that same name to a set of strings.
 */
package feature.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MapModel_HiltModules {
  private MapModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.map.MapModel")
    public abstract ViewModel binds(MapModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equal to the StringKey on binds.
      return "feature.map.MapModel";
    }
  }
}
