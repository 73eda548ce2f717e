/*
 * Supplies the Set of Component objects that UserLocationModule builds around a
 * FusedTrackedLocation. Each get takes the tracker from locationTrackingProvider and hands it to
 * the module, then rejects a null set. The factory holds only the module and the provider, so a
 * new set is asked for on every call.
 */
package common.location;

import common.di.Component;

import java.util.Set;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserLocationModule_ProvidesComponents$location_releaseFactory implements Factory<Set<Component>> {
  private final UserLocationModule module;

  private final Provider<FusedTrackedLocation> locationTrackingProvider;

  public UserLocationModule_ProvidesComponents$location_releaseFactory(UserLocationModule module, Provider<FusedTrackedLocation> locationTrackingProvider) {
    this.module = module;
    this.locationTrackingProvider = locationTrackingProvider;
  }

  @Override
  public Set<Component> get() {
    // The tracker comes from the provider at call time, not at construction, so create never
    // touches location tracking.
    return providesComponents$location_release(module, locationTrackingProvider.get());
  }

  public static UserLocationModule_ProvidesComponents$location_releaseFactory create(UserLocationModule module, Provider<FusedTrackedLocation> locationTrackingProvider) {
    return new UserLocationModule_ProvidesComponents$location_releaseFactory(module, locationTrackingProvider);
  }

  /**
   * A null set from the module throws a NullPointerException here; an empty set passes through
   * unchanged.
   */
  public static Set<Component> providesComponents$location_release(UserLocationModule instance, FusedTrackedLocation locationTracking) {
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$location_release(locationTracking));
  }
}
