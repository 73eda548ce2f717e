/*
 * Supplies a Dagger binding for a Function0 that yields a BluetoothLeScanner. Each get() call
 * pulls a BluetoothManager from its provider and hands it to
 * BleModule.INSTANCE.provideBleScannerFactory. The static create and provideBleScannerFactory
 * methods let a component build this factory or call the module directly without one.
 */
package feature.cardreader.di;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BleModule_ProvideBleScannerFactoryFactory implements Factory<Function0<BluetoothLeScanner>> {
  private final Provider<BluetoothManager> bluetoothManagerProvider;

  public BleModule_ProvideBleScannerFactoryFactory(
      Provider<BluetoothManager> bluetoothManagerProvider) {
    this.bluetoothManagerProvider = bluetoothManagerProvider;
  }

  @Override
  public Function0<BluetoothLeScanner> get() {
    return provideBleScannerFactory(bluetoothManagerProvider.get());
  }

  public static BleModule_ProvideBleScannerFactoryFactory create(
      Provider<BluetoothManager> bluetoothManagerProvider) {
    return new BleModule_ProvideBleScannerFactoryFactory(bluetoothManagerProvider);
  }

  public static Function0<BluetoothLeScanner> provideBleScannerFactory(
      BluetoothManager bluetoothManager) {
    // checkNotNullFromProvides throws if the module returns null, so neither get() nor this method
    // ever hands back a null function.
    return Preconditions.checkNotNullFromProvides(BleModule.INSTANCE.provideBleScannerFactory(bluetoothManager));
  }
}
