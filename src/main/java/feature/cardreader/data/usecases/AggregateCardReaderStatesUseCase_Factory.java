/*
 * Builds AggregateCardReaderStatesUseCase instances for Dagger: create wraps two providers in a
 * factory, and each get call pulls a scanner and a clock from those providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package feature.cardreader.data.usecases;

import dagger.internal.Factory;

import feature.cardreader.data.CardReadersScanner;

import javax.inject.Provider;

import lib.util.Clock;

public final class AggregateCardReaderStatesUseCase_Factory implements Factory<AggregateCardReaderStatesUseCase> {
  private final Provider<CardReadersScanner> cardReadersScannerProvider;

  private final Provider<Clock> clockProvider;

  public AggregateCardReaderStatesUseCase_Factory(
      Provider<CardReadersScanner> cardReadersScannerProvider, Provider<Clock> clockProvider) {
    this.cardReadersScannerProvider = cardReadersScannerProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Calls both providers on every invocation, so whether the scanner and clock are shared between
   * use cases depends on the providers' own scoping.
   */
  @Override
  public AggregateCardReaderStatesUseCase get() {
    return newInstance(cardReadersScannerProvider.get(), clockProvider.get());
  }

  public static AggregateCardReaderStatesUseCase_Factory create(
      Provider<CardReadersScanner> cardReadersScannerProvider, Provider<Clock> clockProvider) {
    return new AggregateCardReaderStatesUseCase_Factory(cardReadersScannerProvider, clockProvider);
  }

  public static AggregateCardReaderStatesUseCase newInstance(
      CardReadersScanner cardReadersScanner, Clock clock) {
    return new AggregateCardReaderStatesUseCase(cardReadersScanner, clock);
  }
}
