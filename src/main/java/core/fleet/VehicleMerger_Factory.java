/*
 * Builds VehicleMerger objects, which take no dependencies. create returns one shared factory,
 * which the holder class creates lazily and thread-safely on first use through class
 * initialization.
 */
package core.fleet;

import dagger.internal.Factory;

public final class VehicleMerger_Factory implements Factory<VehicleMerger> {
  @Override
  public VehicleMerger get() {
    return newInstance();
  }

  public static VehicleMerger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleMerger newInstance() {
    return new VehicleMerger();
  }

  private static final class InstanceHolder {
    private static final VehicleMerger_Factory INSTANCE = new VehicleMerger_Factory();
  }
}
