/*
 * Builds InversPairingLogic for Dagger from five providers: rental state, a dispatcher, the
 * Application, a Bluetooth tokens repository and persistent settings. create stores the providers,
 * and get takes one value from each provider when it is called. It passes them in constructor
 * order to newInstance, which calls the constructor, and newInstance can also be used directly by
 * callers that already hold the values.
 */
package feature.pairtag;

import android.app.Application;

import com.prironia.android.hw43ble.BluetoothTokensRepository;

import common.rental.RentalState;
import common.ux.PersistentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class InversPairingLogic_Factory implements Factory<InversPairingLogic> {
  private final Provider<RentalState> rentalStateProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<BluetoothTokensRepository> tokensProvider;

  private final Provider<PersistentSettings> settingsProvider;

  /**
   * The constructor only keeps references to the providers, and none of them is invoked until get
   * runs.
   */
  public InversPairingLogic_Factory(Provider<RentalState> rentalStateProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Application> applicationProvider,
      Provider<BluetoothTokensRepository> tokensProvider,
      Provider<PersistentSettings> settingsProvider) {
    this.rentalStateProvider = rentalStateProvider;
    this.dispatchProvider = dispatchProvider;
    this.applicationProvider = applicationProvider;
    this.tokensProvider = tokensProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public InversPairingLogic get() {
    // Every call creates a new InversPairingLogic, and each of the five dependencies is shared or
    // fresh depending on how its provider is scoped.
    return newInstance(rentalStateProvider.get(), dispatchProvider.get(), applicationProvider.get(), tokensProvider.get(), settingsProvider.get());
  }

  public static InversPairingLogic_Factory create(Provider<RentalState> rentalStateProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Application> applicationProvider,
      Provider<BluetoothTokensRepository> tokensProvider,
      Provider<PersistentSettings> settingsProvider) {
    return new InversPairingLogic_Factory(rentalStateProvider, dispatchProvider, applicationProvider, tokensProvider, settingsProvider);
  }

  /**
   * The argument order mirrors the InversPairingLogic constructor, so any change to that signature
   * must be repeated here and in get.
   */
  public static InversPairingLogic newInstance(RentalState rentalState, DirectDispatch dispatch,
      Application application, BluetoothTokensRepository tokens, PersistentSettings settings) {
    return new InversPairingLogic(rentalState, dispatch, application, tokens, settings);
  }
}
