/*
 * Exposes a FeatureRentalState under the RentalState type by passing it to the module method
 * providesRentalState$rental_release. get obtains the FeatureRentalState from its provider and
 * calls the static helper. The helper rejects a null result.
 */
package feature.rental;

import common.rental.RentalState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureRentalModule_ProvidesRentalState$rental_releaseFactory implements Factory<RentalState> {
  private final FeatureRentalModule module;

  /**
   * Provider of the FeatureRentalState that the module method receives as its only argument.
   */
  private final Provider<FeatureRentalState> featureRentalStateProvider;

  public FeatureRentalModule_ProvidesRentalState$rental_releaseFactory(FeatureRentalModule module,
      Provider<FeatureRentalState> featureRentalStateProvider) {
    this.module = module;
    this.featureRentalStateProvider = featureRentalStateProvider;
  }

  @Override
  public RentalState get() {
    // The provider is asked once per get, and its value goes straight into the module method.
    return providesRentalState$rental_release(module, featureRentalStateProvider.get());
  }

  public static FeatureRentalModule_ProvidesRentalState$rental_releaseFactory create(
      FeatureRentalModule module, Provider<FeatureRentalState> featureRentalStateProvider) {
    return new FeatureRentalModule_ProvidesRentalState$rental_releaseFactory(module, featureRentalStateProvider);
  }

  public static RentalState providesRentalState$rental_release(FeatureRentalModule instance,
      FeatureRentalState featureRentalState) {
    // Throws NullPointerException if the module returns null, so any RentalState obtained here is
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.providesRentalState$rental_release(featureRentalState));
  }
}
