/*
 * Registers Q8RequestCodeViewModel with Hilt's view model lookup through two Dagger modules. One
 * binds the class into a map of ViewModel keyed by name; the other adds the same name to a set of
 * keys.
 */
package feature.digitalfueling.RequestCode.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class Q8RequestCodeViewModel_HiltModules {
  @Module
  public abstract static class BindsModule {
    /**
     * Both modules use the same fully qualified class name as the key string, so a rename has to
     * change both.
     */
    @Binds
    @IntoMap
    @StringKey("feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel")
    public abstract ViewModel binds(Q8RequestCodeViewModel viewModel);

    private BindsModule() {
    }
  }

  @Module
  public static final class KeyModule {
    @Provides
    @IntoSet
    public static String provide() {
      return "feature.digitalfueling.RequestCode.presentation.Q8RequestCodeViewModel";
    }

    private KeyModule() {
    }
  }

  private Q8RequestCodeViewModel_HiltModules() {
  }
}
