/*
 * Builds ToolboxLogic objects for Dagger. On each get it takes a DirectDispatch and a
 * BluetoothTokensRepository from the stored providers and passes them, in that order, through
 * newInstance.
 */
package feature.toolbox;

import com.prironia.android.hw43ble.BluetoothTokensRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class ToolboxLogic_Factory implements Factory<ToolboxLogic> {
  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<BluetoothTokensRepository> tokensProvider;

  public ToolboxLogic_Factory(Provider<DirectDispatch> dispatchProvider,
      Provider<BluetoothTokensRepository> tokensProvider) {
    this.dispatchProvider = dispatchProvider;
    this.tokensProvider = tokensProvider;
  }

  @Override
  public ToolboxLogic get() {
    // Every call builds a new ToolboxLogic. Whether its dependencies are shared depends only on
    // the providers' scoping.
    return newInstance(dispatchProvider.get(), tokensProvider.get());
  }

  public static ToolboxLogic_Factory create(Provider<DirectDispatch> dispatchProvider,
      Provider<BluetoothTokensRepository> tokensProvider) {
    return new ToolboxLogic_Factory(dispatchProvider, tokensProvider);
  }

  /**
   * Lets ToolboxLogic be built directly from existing dependencies without any providers.
   */
  public static ToolboxLogic newInstance(DirectDispatch dispatch,
      BluetoothTokensRepository tokens) {
    return new ToolboxLogic(dispatch, tokens);
  }
}
