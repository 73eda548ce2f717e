/*
 * Assembles the Set<Component> binding by calling CoreCowModule's providesComponents$cow_release
 * with six dependencies: the connection, the driver, the request and response bridges, the
 * force-position-update bridge and the reboot-timeout trigger. Each get call resolves all six
 * providers afresh and passes the results positionally to the module method, in the order of the
 * constructor parameters. The returned set is checked with Preconditions.checkNotNullFromProvides,
 * so a null set throws instead of reaching consumers.
 */
package core.cow;

import common.di.Component;

import core.cow.bridge.CowRequestBridge;
import core.cow.bridge.CowResponseBridge;
import core.cow.bridge.IsaRequestForcePositionUpdateBridge;
import core.cow.glue.TriggerRebootTimeout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class CoreCowModule_ProvidesComponents$cow_releaseFactory implements Factory<Set<Component>> {
  private final CoreCowModule module;

  private final Provider<CowConnection> cowConnectionProvider;

  private final Provider<CowDriver> cowDriverProvider;

  private final Provider<CowRequestBridge> cowRequestBridgeProvider;

  private final Provider<CowResponseBridge> cowResponseBridgeProvider;

  private final Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider;

  private final Provider<TriggerRebootTimeout> triggerRebootTimeoutProvider;

  /**
   * Stores the providers only. None is invoked until get, so building this factory does not force
   * construction of the connection, the driver or the bridges.
   */
  public CoreCowModule_ProvidesComponents$cow_releaseFactory(CoreCowModule module,
      Provider<CowConnection> cowConnectionProvider, Provider<CowDriver> cowDriverProvider,
      Provider<CowRequestBridge> cowRequestBridgeProvider,
      Provider<CowResponseBridge> cowResponseBridgeProvider,
      Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider,
      Provider<TriggerRebootTimeout> triggerRebootTimeoutProvider) {
    this.module = module;
    this.cowConnectionProvider = cowConnectionProvider;
    this.cowDriverProvider = cowDriverProvider;
    this.cowRequestBridgeProvider = cowRequestBridgeProvider;
    this.cowResponseBridgeProvider = cowResponseBridgeProvider;
    this.isaRequestForcePositionUpdateBridgeProvider = isaRequestForcePositionUpdateBridgeProvider;
    this.triggerRebootTimeoutProvider = triggerRebootTimeoutProvider;
  }

  @Override
  public Set<Component> get() {
    // Java evaluates the arguments left to right, so the CowConnection is obtained before the
    // CowDriver. If any provider throws, the later providers are not called and the module method
    // is never reached.
    return providesComponents$cow_release(module, cowConnectionProvider.get(), cowDriverProvider.get(), cowRequestBridgeProvider.get(), cowResponseBridgeProvider.get(), isaRequestForcePositionUpdateBridgeProvider.get(), triggerRebootTimeoutProvider.get());
  }

  public static CoreCowModule_ProvidesComponents$cow_releaseFactory create(CoreCowModule module,
      Provider<CowConnection> cowConnectionProvider, Provider<CowDriver> cowDriverProvider,
      Provider<CowRequestBridge> cowRequestBridgeProvider,
      Provider<CowResponseBridge> cowResponseBridgeProvider,
      Provider<IsaRequestForcePositionUpdateBridge> isaRequestForcePositionUpdateBridgeProvider,
      Provider<TriggerRebootTimeout> triggerRebootTimeoutProvider) {
    return new CoreCowModule_ProvidesComponents$cow_releaseFactory(module, cowConnectionProvider, cowDriverProvider, cowRequestBridgeProvider, cowResponseBridgeProvider, isaRequestForcePositionUpdateBridgeProvider, triggerRebootTimeoutProvider);
  }

  /**
   * Static form that get uses, callable with ready-made objects. It throws if the module method
   * returns null, through checkNotNullFromProvides.
   */
  public static Set<Component> providesComponents$cow_release(CoreCowModule instance,
      CowConnection cowConnection, CowDriver cowDriver, CowRequestBridge cowRequestBridge,
      CowResponseBridge cowResponseBridge,
      IsaRequestForcePositionUpdateBridge isaRequestForcePositionUpdateBridge,
      TriggerRebootTimeout triggerRebootTimeout) {
    return Preconditions.checkNotNullFromProvides(instance.providesComponents$cow_release(cowConnection, cowDriver, cowRequestBridge, cowResponseBridge, isaRequestForcePositionUpdateBridge, triggerRebootTimeout));
  }
}
