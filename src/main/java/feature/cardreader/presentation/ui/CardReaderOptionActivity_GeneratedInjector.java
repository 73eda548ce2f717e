/*
 * Declares the single method a component uses to inject CardReaderOptionActivity.
 */
package feature.cardreader.presentation.ui;

public interface CardReaderOptionActivity_GeneratedInjector {
  void injectCardReaderOptionActivity(CardReaderOptionActivity cardReaderOptionActivity);
}
