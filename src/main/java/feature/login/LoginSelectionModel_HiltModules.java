/*
 * Registers LoginSelectionModel with Hilt's ViewModel lookup. BindsModule puts it into a map of
 * ViewModels keyed by its class name, and KeyModule adds that same name to a set of keys.
 */
package feature.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginSelectionModel_HiltModules {
  private LoginSelectionModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.login.LoginSelectionModel")
    public abstract ViewModel binds(LoginSelectionModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "feature.login.LoginSelectionModel";
    }
  }
}
