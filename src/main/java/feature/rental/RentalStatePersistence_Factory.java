/*
 * Builds RentalStatePersistence objects for Dagger from three injected providers: a
 * DirectDispatch, a QuickStorage and a RentalState. get() resolves each provider and hands the
 * three values to newInstance, which calls the constructor with the arguments in the same order.
 */
package feature.rental;

import common.rental.RentalState;
import common.storage.QuickStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RentalStatePersistence_Factory implements Factory<RentalStatePersistence> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<QuickStorage> storageProvider;

  private final Provider<RentalState> rentalStateProvider;

  public RentalStatePersistence_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider, Provider<RentalState> rentalStateProvider) {
    this.dispatchProvider = dispatchProvider;
    this.storageProvider = storageProvider;
    this.rentalStateProvider = rentalStateProvider;
  }

  @Override
  public RentalStatePersistence get() {
    // Each call asks every provider again and constructs a fresh object, so whether instances are
    // shared depends on how the providers themselves are scoped.
    return newInstance(dispatchProvider.get(), storageProvider.get(), rentalStateProvider.get());
  }

  public static RentalStatePersistence_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<QuickStorage> storageProvider, Provider<RentalState> rentalStateProvider) {
    return new RentalStatePersistence_Factory(dispatchProvider, storageProvider, rentalStateProvider);
  }

  // Lets callers that already hold the three dependencies build the object without going through
  // providers.
  public static RentalStatePersistence newInstance(DirectDispatch dispatch, QuickStorage storage,
      RentalState rentalState) {
    return new RentalStatePersistence(dispatch, storage, rentalState);
  }
}
