/*
 * Supplies the feature's Set<Component> to Dagger by taking an IsaStateSyncDigitalFueling from its
 * provider and passing it to the module's providesComponents$digitalfueling_release method. Both
 * the instance get() and the static helper take this same path, so both apply the null check.
 */
package feature.digitalfueling;

import common.di.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory implements Factory<Set<Component>> {
  private final DigitalFuelingModule module;

  private final Provider<IsaStateSyncDigitalFueling> syncDigitalFuelingProvider;

  public DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory(
      DigitalFuelingModule module, Provider<IsaStateSyncDigitalFueling> syncDigitalFuelingProvider) {
    this.module = module;
    this.syncDigitalFuelingProvider = syncDigitalFuelingProvider;
  }

  @Override
  public Set<Component> get() {
    // Each call asks the provider again and re-invokes the module method, so this factory caches
    // no set.
    return providesComponents$digitalfueling_release(module, syncDigitalFuelingProvider.get());
  }

  public static DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory create(DigitalFuelingModule module,
      Provider<IsaStateSyncDigitalFueling> syncDigitalFuelingProvider) {
    return new DigitalFuelingModule_ProvidesComponents$digitalfueling_releaseFactory(module, syncDigitalFuelingProvider);
  }

  public static Set<Component> providesComponents$digitalfueling_release(
      DigitalFuelingModule instance, IsaStateSyncDigitalFueling syncDigitalFueling) {
    // If the module method returns null, a NullPointerException is thrown here instead of a null
    // reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$digitalfueling_release(syncDigitalFueling));
  }
}
