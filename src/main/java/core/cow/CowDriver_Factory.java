/*
 * Builds CowDriver for Dagger from seven dependencies: an androidx Lifecycle, a DirectDispatch,
 * Connectivity, Authentication, the CurrentEnvironment, a CowConnection and a
 * ConfigurationReadiness. Each get call pulls all seven from their providers and forwards them
 * positionally to newInstance, which invokes the constructor. The factory stores only providers,
 * so it keeps no CowDriver between calls.
 */
package core.cow;

import androidx.lifecycle.Lifecycle;

import common.auth.Authentication;
import common.auth.CurrentEnvironment;
import common.di.ConfigurationReadiness;
import common.net.Connectivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class CowDriver_Factory implements Factory<CowDriver> {
  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<Connectivity> connectivityProvider;

  private final Provider<Authentication> authenticationProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  /**
   * CowConnection is requested here and also by the ProvidesComponents factory. Whether both
   * receive the same object depends on the scoping of the CowConnection binding.
   */
  private final Provider<CowConnection> cowConnectionProvider;

  private final Provider<ConfigurationReadiness> configurationReadinessProvider;

  /**
   * Only stores the providers. The lifecycle, connection and other dependencies are not resolved
   * until get, so this factory can be created before they are available.
   */
  public CowDriver_Factory(Provider<Lifecycle> lifecycleProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Connectivity> connectivityProvider,
      Provider<Authentication> authenticationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<CowConnection> cowConnectionProvider,
      Provider<ConfigurationReadiness> configurationReadinessProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.dispatchProvider = dispatchProvider;
    this.connectivityProvider = connectivityProvider;
    this.authenticationProvider = authenticationProvider;
    this.environmentProvider = environmentProvider;
    this.cowConnectionProvider = cowConnectionProvider;
    this.configurationReadinessProvider = configurationReadinessProvider;
  }

  @Override
  public CowDriver get() {
    // The providers are called left to right. An exception from one stops the rest, and no
    // CowDriver is built.
    return newInstance(lifecycleProvider.get(), dispatchProvider.get(), connectivityProvider.get(), authenticationProvider.get(), environmentProvider.get(), cowConnectionProvider.get(), configurationReadinessProvider.get());
  }

  public static CowDriver_Factory create(Provider<Lifecycle> lifecycleProvider,
      Provider<DirectDispatch> dispatchProvider, Provider<Connectivity> connectivityProvider,
      Provider<Authentication> authenticationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<CowConnection> cowConnectionProvider,
      Provider<ConfigurationReadiness> configurationReadinessProvider) {
    return new CowDriver_Factory(lifecycleProvider, dispatchProvider, connectivityProvider, authenticationProvider, environmentProvider, cowConnectionProvider, configurationReadinessProvider);
  }

  public static CowDriver newInstance(Lifecycle lifecycle, DirectDispatch dispatch,
      Connectivity connectivity, Authentication authentication, CurrentEnvironment environment,
      CowConnection cowConnection, ConfigurationReadiness configurationReadiness) {
    return new CowDriver(lifecycle, dispatch, connectivity, authentication, environment, cowConnection, configurationReadiness);
  }
}
