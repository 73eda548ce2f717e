/*
 * Supplies CardReaderRepository through Dagger's Factory interface: get takes a DirectDispatch
 * from the stored provider and passes it to newInstance, which calls the repository's constructor.
 */
package feature.cardreader.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.DirectDispatch;

public final class CardReaderRepository_Factory implements Factory<CardReaderRepository> {
  private final Provider<DirectDispatch> dispatchProvider;

  public CardReaderRepository_Factory(Provider<DirectDispatch> dispatchProvider) {
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public CardReaderRepository get() {
    // The provider is asked again on each call, so whether repositories share one dispatch depends
    // on that provider.
    return newInstance(dispatchProvider.get());
  }

  public static CardReaderRepository_Factory create(Provider<DirectDispatch> dispatchProvider) {
    return new CardReaderRepository_Factory(dispatchProvider);
  }

  public static CardReaderRepository newInstance(DirectDispatch dispatch) {
    return new CardReaderRepository(dispatch);
  }
}
