/*
 * Supplies the app's Connectivity by asking CommonNetworkModule to turn a LegacyConnectivity into
 * one. Each get takes the LegacyConnectivity from itProvider and calls the static method below,
 * which throws instead of handing out null. The factory keeps no result, so every get repeats both
 * steps.
 */
package common.network;

import common.net.Connectivity;
import common.network.legacy.LegacyConnectivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonNetworkModule_ProvidesConnectivity$network_releaseFactory implements Factory<Connectivity> {
  private final CommonNetworkModule module;

  private final Provider<LegacyConnectivity> itProvider;

  public CommonNetworkModule_ProvidesConnectivity$network_releaseFactory(CommonNetworkModule module, Provider<LegacyConnectivity> itProvider) {
    this.module = module;
    this.itProvider = itProvider;
  }

  @Override
  public Connectivity get() {
    // Nothing is stored between calls; reuse of one Connectivity depends on the scope around this
    // factory.
    return providesConnectivity$network_release(module, itProvider.get());
  }

  public static CommonNetworkModule_ProvidesConnectivity$network_releaseFactory create(CommonNetworkModule module, Provider<LegacyConnectivity> itProvider) {
    return new CommonNetworkModule_ProvidesConnectivity$network_releaseFactory(module, itProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static Connectivity providesConnectivity$network_release(CommonNetworkModule instance, LegacyConnectivity it) {
    return Preconditions.checkNotNullFromProvides(instance.providesConnectivity$network_release(it));
  }
}
