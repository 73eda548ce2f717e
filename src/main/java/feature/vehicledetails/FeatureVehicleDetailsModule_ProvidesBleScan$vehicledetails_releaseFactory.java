/*
 * Supplies a BleScan to Dagger. The factory keeps the module instance and a Context provider, and
 * each get() asks the provider for a Context at that moment. It then hands both to the static
 * providesBleScan$vehicledetails_release, which calls the module's method of the same name and
 * refuses a null result.
 */
package feature.vehicledetails;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import feature.vehicledetails.scan.BleScan;

import javax.inject.Provider;

public final class FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory implements Factory<BleScan> {
  /**
   * Module instance whose providesBleScan$vehicledetails_release method actually builds the
   * scanner.
   */
  private final FeatureVehicleDetailsModule module;

  private final Provider<Context> contextProvider;

  public FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory(
      FeatureVehicleDetailsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BleScan get() {
    // The Context is resolved per call rather than stored at construction, so each BleScan gets
    // whatever the provider returns at that moment.
    return providesBleScan$vehicledetails_release(module, contextProvider.get());
  }

  public static FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory create(
      FeatureVehicleDetailsModule module, Provider<Context> contextProvider) {
    return new FeatureVehicleDetailsModule_ProvidesBleScan$vehicledetails_releaseFactory(module, contextProvider);
  }

  public static BleScan providesBleScan$vehicledetails_release(
      FeatureVehicleDetailsModule instance, Context context) {
    // checkNotNullFromProvides throws when the module returns null, so Dagger never hands out a
    // null BleScan from here.
    return Preconditions.checkNotNullFromProvides(instance.providesBleScan$vehicledetails_release(context));
  }
}
