/*
 * Builds CardReaderBluetoothScanViewModel instances for Dagger. get() takes an
 * AggregateCardReaderStatesUseCase from the stored provider and passes it to newInstance, which
 * calls the view model's constructor, so each get() returns a new view model. create only wraps a
 * provider in a new factory.
 */
package feature.cardreader.presentation;

import dagger.internal.Factory;

import feature.cardreader.data.usecases.AggregateCardReaderStatesUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderBluetoothScanViewModel_Factory implements Factory<CardReaderBluetoothScanViewModel> {
  private final Provider<AggregateCardReaderStatesUseCase> cardReaderAggregateCardReaderStatesUseCaseProvider;

  public CardReaderBluetoothScanViewModel_Factory(
      Provider<AggregateCardReaderStatesUseCase> cardReaderAggregateCardReaderStatesUseCaseProvider) {
    this.cardReaderAggregateCardReaderStatesUseCaseProvider = cardReaderAggregateCardReaderStatesUseCaseProvider;
  }

  @Override
  public CardReaderBluetoothScanViewModel get() {
    // The use case is fetched on each call rather than at construction, so no use case is
    // requested until a view model is needed.
    return newInstance(cardReaderAggregateCardReaderStatesUseCaseProvider.get());
  }

  public static CardReaderBluetoothScanViewModel_Factory create(
      Provider<AggregateCardReaderStatesUseCase> cardReaderAggregateCardReaderStatesUseCaseProvider) {
    return new CardReaderBluetoothScanViewModel_Factory(cardReaderAggregateCardReaderStatesUseCaseProvider);
  }

  public static CardReaderBluetoothScanViewModel newInstance(
      AggregateCardReaderStatesUseCase cardReaderAggregateCardReaderStatesUseCase) {
    return new CardReaderBluetoothScanViewModel(cardReaderAggregateCardReaderStatesUseCase);
  }
}
