/*
 * Builds a new CardReaderOptionViewModel on each get() call. It takes a CardReaderRepository from
 * the stored provider at that moment and passes it through newInstance to the constructor. create
 * only wraps the provider, so no repository is requested until get() runs.
 */
package feature.cardreader.presentation;

import dagger.internal.Factory;

import feature.cardreader.data.CardReaderRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CardReaderOptionViewModel_Factory implements Factory<CardReaderOptionViewModel> {
  private final Provider<CardReaderRepository> repositoryProvider;

  public CardReaderOptionViewModel_Factory(
      Provider<CardReaderRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CardReaderOptionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static CardReaderOptionViewModel_Factory create(
      Provider<CardReaderRepository> repositoryProvider) {
    return new CardReaderOptionViewModel_Factory(repositoryProvider);
  }

  public static CardReaderOptionViewModel newInstance(CardReaderRepository repository) {
    return new CardReaderOptionViewModel(repository);
  }
}
