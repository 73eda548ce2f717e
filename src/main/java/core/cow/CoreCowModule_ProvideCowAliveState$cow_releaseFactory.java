/*
 * Supplies the CowAliveState binding by calling CoreCowModule's provideCowAliveState$cow_release
 * with a CowConnection taken from its provider. The module's result passes through
 * Preconditions.checkNotNullFromProvides, so a null return fails at this point instead of
 * spreading further into the graph.
 */
package core.cow;

import common.cow.CowAliveState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreCowModule_ProvideCowAliveState$cow_releaseFactory implements Factory<CowAliveState> {
  /**
   * Held directly, not through a provider, so the same module object serves every get call.
   */
  private final CoreCowModule module;

  private final Provider<CowConnection> cowConnectionProvider;

  public CoreCowModule_ProvideCowAliveState$cow_releaseFactory(CoreCowModule module,
      Provider<CowConnection> cowConnectionProvider) {
    this.module = module;
    this.cowConnectionProvider = cowConnectionProvider;
  }

  @Override
  public CowAliveState get() {
    return provideCowAliveState$cow_release(module, cowConnectionProvider.get());
  }

  public static CoreCowModule_ProvideCowAliveState$cow_releaseFactory create(CoreCowModule module,
      Provider<CowConnection> cowConnectionProvider) {
    return new CoreCowModule_ProvideCowAliveState$cow_releaseFactory(module, cowConnectionProvider);
  }

  public static CowAliveState provideCowAliveState$cow_release(CoreCowModule instance,
      CowConnection cowConnection) {
    return Preconditions.checkNotNullFromProvides(instance.provideCowAliveState$cow_release(cowConnection));
  }
}
