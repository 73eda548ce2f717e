/*
 * Supplies a TrackedLocation to the dependency graph. Each get pulls a FusedTrackedLocation from
 * itProvider and passes it to UserLocationModule. Nothing is cached here, so whether callers share
 * one instance depends on how the provider and the graph are scoped.
 */
package common.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserLocationModule_ProvideUserLocation$location_releaseFactory implements Factory<TrackedLocation> {
  private final UserLocationModule module;

  private final Provider<FusedTrackedLocation> itProvider;

  public UserLocationModule_ProvideUserLocation$location_releaseFactory(UserLocationModule module, Provider<FusedTrackedLocation> itProvider) {
    this.module = module;
    this.itProvider = itProvider;
  }

  @Override
  public TrackedLocation get() {
    // Fetches a fresh provider value on every call, so the module method runs again on each get.
    return provideUserLocation$location_release(module, itProvider.get());
  }

  public static UserLocationModule_ProvideUserLocation$location_releaseFactory create(UserLocationModule module, Provider<FusedTrackedLocation> itProvider) {
    return new UserLocationModule_ProvideUserLocation$location_releaseFactory(module, itProvider);
  }

  /**
   * Static so the graph can call the module without building a factory; checkNotNullFromProvides
   * throws a NullPointerException instead of returning a null the module produced.
   */
  public static TrackedLocation provideUserLocation$location_release(UserLocationModule instance, FusedTrackedLocation it) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocation$location_release(it));
  }
}
