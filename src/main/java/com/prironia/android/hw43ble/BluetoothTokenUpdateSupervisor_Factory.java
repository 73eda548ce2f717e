/*
 * Dagger factory for BluetoothTokenUpdateSupervisor. It stores three providers: one for a
 * BluetoothTokensRepository, one for the CurrentRentedVehicle and one for a CxDispatch. get
 * resolves them in that order and hands them to newInstance, which calls the constructor. Each get
 * builds a new supervisor, so sharing one instance has to come from whatever wraps this factory.
 */
package com.prironia.android.hw43ble;

import com.prironia.android.rentalapi.CurrentRentedVehicle;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.CxDispatch;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BluetoothTokenUpdateSupervisor_Factory implements Factory<BluetoothTokenUpdateSupervisor> {
  // Providers are held instead of values, so no dependency is created until get runs.
  private final Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider;

  private final Provider<CurrentRentedVehicle> rentedVehicleProvider;

  private final Provider<CxDispatch> dispatchProvider;

  public BluetoothTokenUpdateSupervisor_Factory(
      Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider,
      Provider<CurrentRentedVehicle> rentedVehicleProvider, Provider<CxDispatch> dispatchProvider) {
    this.bluetoothTokensRepositoryProvider = bluetoothTokensRepositoryProvider;
    this.rentedVehicleProvider = rentedVehicleProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public BluetoothTokenUpdateSupervisor get() {
    return newInstance(bluetoothTokensRepositoryProvider.get(), rentedVehicleProvider.get(), dispatchProvider.get());
  }

  public static BluetoothTokenUpdateSupervisor_Factory create(
      Provider<BluetoothTokensRepository> bluetoothTokensRepositoryProvider,
      Provider<CurrentRentedVehicle> rentedVehicleProvider, Provider<CxDispatch> dispatchProvider) {
    return new BluetoothTokenUpdateSupervisor_Factory(bluetoothTokensRepositoryProvider, rentedVehicleProvider, dispatchProvider);
  }

  // Argument order must match the constructor: repository first, then rented vehicle, then
  // dispatch.
  public static BluetoothTokenUpdateSupervisor newInstance(
      BluetoothTokensRepository bluetoothTokensRepository, CurrentRentedVehicle rentedVehicle,
      CxDispatch dispatch) {
    return new BluetoothTokenUpdateSupervisor(bluetoothTokensRepository, rentedVehicle, dispatch);
  }
}
