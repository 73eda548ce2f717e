/*
 * Builds the Set<Component> that FeatureRentalModule contributes from four parts: a
 * PeriodicStateSync, a RentalStatePersistence, a FeatureRentalStateSync and a
 * StartRentalSupervisor. get resolves the four providers and passes the results to the module
 * method through the static helper. The helper rejects a null set. Which elements end up in the
 * set is decided by the module method, since this factory only forwards its arguments.
 */
package feature.rental;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.rental.start.StartRentalSupervisor;

import java.util.Set;

import javax.inject.Provider;

public final class FeatureRentalModule_ProvidesComponents$rental_releaseFactory implements Factory<Set<Component>> {
  /**
   * Holds the module whose providesComponents$rental_release method builds the set; it is reused
   * for every get.
   */
  private final FeatureRentalModule module;

  /**
   * Each of the four providers feeds one argument of the module method, matched by position.
   */
  private final Provider<PeriodicStateSync> periodicStateSyncProvider;

  private final Provider<RentalStatePersistence> rentalStatePersistenceProvider;

  private final Provider<FeatureRentalStateSync> rentalStateSyncProvider;

  private final Provider<StartRentalSupervisor> startRentalSupervisorProvider;

  public FeatureRentalModule_ProvidesComponents$rental_releaseFactory(FeatureRentalModule module,
      Provider<PeriodicStateSync> periodicStateSyncProvider,
      Provider<RentalStatePersistence> rentalStatePersistenceProvider,
      Provider<FeatureRentalStateSync> rentalStateSyncProvider,
      Provider<StartRentalSupervisor> startRentalSupervisorProvider) {
    this.module = module;
    this.periodicStateSyncProvider = periodicStateSyncProvider;
    this.rentalStatePersistenceProvider = rentalStatePersistenceProvider;
    this.rentalStateSyncProvider = rentalStateSyncProvider;
    this.startRentalSupervisorProvider = startRentalSupervisorProvider;
  }

  @Override
  public Set<Component> get() {
    // Java evaluates these four get calls left to right, so the dependencies are obtained in the
    // order the fields are declared. Each call returns whatever its provider yields, shared or
    // new.
    return providesComponents$rental_release(module, periodicStateSyncProvider.get(), rentalStatePersistenceProvider.get(), rentalStateSyncProvider.get(), startRentalSupervisorProvider.get());
  }

  /**
   * Stores the module and providers without resolving any of them; nothing is built until get
   * runs.
   */
  public static FeatureRentalModule_ProvidesComponents$rental_releaseFactory create(
      FeatureRentalModule module,
      Provider<PeriodicStateSync> periodicStateSyncProvider,
      Provider<RentalStatePersistence> rentalStatePersistenceProvider,
      Provider<FeatureRentalStateSync> rentalStateSyncProvider,
      Provider<StartRentalSupervisor> startRentalSupervisorProvider) {
    return new FeatureRentalModule_ProvidesComponents$rental_releaseFactory(module, periodicStateSyncProvider, rentalStatePersistenceProvider, rentalStateSyncProvider, startRentalSupervisorProvider);
  }

  public static Set<Component> providesComponents$rental_release(FeatureRentalModule instance,
      PeriodicStateSync periodicStateSync, RentalStatePersistence rentalStatePersistence,
      FeatureRentalStateSync rentalStateSync, StartRentalSupervisor startRentalSupervisor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null set.
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$rental_release(periodicStateSync, rentalStatePersistence, rentalStateSync, startRentalSupervisor));
  }
}
