/*
 * Builds EvaModeViewModel objects for Dagger. It holds providers for a DirectDispatch, a
 * BluetoothTokensRepository and the Application. On each get it takes one value from each provider
 * and passes them, in that order, through newInstance to the view model constructor.
 */
package feature.toolbox;

import android.app.Application;

import com.prironia.android.hw43ble.BluetoothTokensRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class EvaModeViewModel_Factory implements Factory<EvaModeViewModel> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<BluetoothTokensRepository> tokensProvider;

  /**
   * Supplies the Application object, which the view model receives as its context argument.
   */
  private final Provider<Application> contextProvider;

  public EvaModeViewModel_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<BluetoothTokensRepository> tokensProvider, Provider<Application> contextProvider) {
    this.dispatchProvider = dispatchProvider;
    this.tokensProvider = tokensProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public EvaModeViewModel get() {
    // The providers are read in the constructor's argument order: dispatch, tokens, context. Every
    // call yields a new view model.
    return newInstance(dispatchProvider.get(), tokensProvider.get(), contextProvider.get());
  }

  public static EvaModeViewModel_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<BluetoothTokensRepository> tokensProvider, Provider<Application> contextProvider) {
    return new EvaModeViewModel_Factory(dispatchProvider, tokensProvider, contextProvider);
  }

  /**
   * Lets the view model be built from ready-made dependencies without any providers.
   */
  public static EvaModeViewModel newInstance(DirectDispatch dispatch,
      BluetoothTokensRepository tokens, Application context) {
    return new EvaModeViewModel(dispatch, tokens, context);
  }
}
