/*
 * Supplies Dagger with a state publisher built from a RentalState and a DirectDispatch, both read
 * from providers held since construction. get resolves the two providers on every call and passes
 * the results to newInstance, so each call yields a separate publisher object even if the
 * providers return shared dependencies.
 */
package com.prironia.android.hw43ble;

import common.rental.RentalState;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class VehicleBleStatePublisher_Factory implements Factory<VehicleBleStatePublisher> {
  private final Provider<RentalState> rentalStateProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  public VehicleBleStatePublisher_Factory(Provider<RentalState> rentalStateProvider,
      Provider<DirectDispatch> dispatchProvider) {
    this.rentalStateProvider = rentalStateProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public VehicleBleStatePublisher get() {
    return newInstance(rentalStateProvider.get(), dispatchProvider.get());
  }

  public static VehicleBleStatePublisher_Factory create(
      Provider<RentalState> rentalStateProvider, Provider<DirectDispatch> dispatchProvider) {
    return new VehicleBleStatePublisher_Factory(rentalStateProvider, dispatchProvider);
  }

  public static VehicleBleStatePublisher newInstance(RentalState rentalState,
      DirectDispatch dispatch) {
    return new VehicleBleStatePublisher(rentalState, dispatch);
  }
}
