/*
 * Registers CardReaderOptionViewModel with Hilt through two Dagger modules. BindsModule puts the
 * view model into a map keyed by its fully qualified class name, and KeyModule contributes that
 * name to a string set.
 */
package feature.cardreader.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardReaderOptionViewModel_HiltModules {
  private CardReaderOptionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.cardreader.presentation.CardReaderOptionViewModel")
    public abstract ViewModel binds(CardReaderOptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      // Matches the BindsModule @StringKey, so the set and the map refer to the same entry.
      return "feature.cardreader.presentation.CardReaderOptionViewModel";
    }
  }
}
