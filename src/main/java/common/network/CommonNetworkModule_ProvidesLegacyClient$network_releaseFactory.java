/*
 * Supplies the LegacyClient interface by asking CommonNetworkModule to expose an
 * IsaVolleyLegacyClient through it. Each get takes the concrete client from itProvider and passes
 * it to the module, then refuses a null result. Callers asking for LegacyClient therefore receive
 * whatever the module returns for that Volley client.
 */
package common.network;

import common.network.legacy.IsaVolleyLegacyClient;
import common.network.legacy.LegacyClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory implements Factory<LegacyClient> {
  private final CommonNetworkModule module;

  /**
   * The concrete client; its own creation and scope are decided by its provider, not by this
   * factory.
   */
  private final Provider<IsaVolleyLegacyClient> itProvider;

  public CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory(CommonNetworkModule module, Provider<IsaVolleyLegacyClient> itProvider) {
    this.module = module;
    this.itProvider = itProvider;
  }

  @Override
  public LegacyClient get() {
    return providesLegacyClient$network_release(module, itProvider.get());
  }

  public static CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory create(CommonNetworkModule module, Provider<IsaVolleyLegacyClient> itProvider) {
    return new CommonNetworkModule_ProvidesLegacyClient$network_releaseFactory(module, itProvider);
  }

  /**
   * Static so the graph can call it with an existing module and client; a null from the module
   * ends in a NullPointerException.
   */
  public static LegacyClient providesLegacyClient$network_release(CommonNetworkModule instance, IsaVolleyLegacyClient it) {
    return Preconditions.checkNotNullFromProvides(instance.providesLegacyClient$network_release(it));
  }
}
