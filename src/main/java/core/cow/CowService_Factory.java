/*
 * Builds CowService from a Concurrency, a CowConfiguration, a DirectDispatch and a CowMessages,
 * pulling each from its provider on every get call. CowMessages_Factory also needs a
 * CowConfiguration, so both objects draw their configuration from bindings of the same type.
 */
package core.cow;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Concurrency;
import lib.util.DirectDispatch;

public final class CowService_Factory implements Factory<CowService> {
  private final Provider<Concurrency> concurrencyProvider;

  private final Provider<CowConfiguration> configProvider;

  private final Provider<DirectDispatch> dispatchProvider;

  private final Provider<CowMessages> messagesProvider;

  public CowService_Factory(Provider<Concurrency> concurrencyProvider,
      Provider<CowConfiguration> configProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<CowMessages> messagesProvider) {
    this.concurrencyProvider = concurrencyProvider;
    this.configProvider = configProvider;
    this.dispatchProvider = dispatchProvider;
    this.messagesProvider = messagesProvider;
  }

  @Override
  public CowService get() {
    // The arguments are evaluated left to right, so the concurrency and the configuration are
    // obtained before the dispatch and the messages. A failure in any provider leaves the later
    // ones uncalled.
    return newInstance(concurrencyProvider.get(), configProvider.get(), dispatchProvider.get(), messagesProvider.get());
  }

  public static CowService_Factory create(Provider<Concurrency> concurrencyProvider,
      Provider<CowConfiguration> configProvider, Provider<DirectDispatch> dispatchProvider,
      Provider<CowMessages> messagesProvider) {
    return new CowService_Factory(concurrencyProvider, configProvider, dispatchProvider, messagesProvider);
  }

  public static CowService newInstance(Concurrency concurrency, CowConfiguration config,
      DirectDispatch dispatch, CowMessages messages) {
    return new CowService(concurrency, config, dispatch, messages);
  }
}
