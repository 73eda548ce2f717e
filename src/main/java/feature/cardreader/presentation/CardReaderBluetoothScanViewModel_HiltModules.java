/*
 * Registers CardReaderBluetoothScanViewModel with Hilt through two Dagger modules. BindsModule
 * puts the view model into a map keyed by its fully qualified class name, and KeyModule adds that
 * name to a string set.
 */
package feature.cardreader.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CardReaderBluetoothScanViewModel_HiltModules {
  private CardReaderBluetoothScanViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("feature.cardreader.presentation.CardReaderBluetoothScanViewModel")
    public abstract ViewModel binds(CardReaderBluetoothScanViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      // Matches the @StringKey in BindsModule, so the set entry and the map entry name the same
      // view model.
      return "feature.cardreader.presentation.CardReaderBluetoothScanViewModel";
    }
  }
}
