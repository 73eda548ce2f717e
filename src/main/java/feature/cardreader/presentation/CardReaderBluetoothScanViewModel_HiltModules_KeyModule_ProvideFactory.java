/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create returns one shared instance from
 * a nested holder class, which the JVM initialises on first use; the factory holds no state. Both
 * get and the static provide return the view model's class name, checked for null.
 */
package feature.cardreader.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public String get() {
    return provide();
  }

  public static CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CardReaderBluetoothScanViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardReaderBluetoothScanViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
