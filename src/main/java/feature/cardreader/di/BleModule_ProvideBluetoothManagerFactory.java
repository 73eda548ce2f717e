/*
 * Dagger factory for BluetoothManager that needs no module instance. Each get() reads a Context
 * from contextProvider and passes it to the provider method on BleModule.INSTANCE.
 */
package feature.cardreader.di;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BleModule_ProvideBluetoothManagerFactory implements Factory<BluetoothManager> {
  private final Provider<Context> contextProvider;

  public BleModule_ProvideBluetoothManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothManager get() {
    return provideBluetoothManager(contextProvider.get());
  }

  public static BleModule_ProvideBluetoothManagerFactory create(Provider<Context> contextProvider) {
    return new BleModule_ProvideBluetoothManagerFactory(contextProvider);
  }

  public static BluetoothManager provideBluetoothManager(Context context) {
    // A null BluetoothManager from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(BleModule.INSTANCE.provideBluetoothManager(context));
  }
}
