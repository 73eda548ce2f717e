/*
 * Declares the single method a component uses to inject CardReaderTypeActivity.
 */
package feature.cardreader.presentation.ui;

public interface CardReaderTypeActivity_GeneratedInjector {
  void injectCardReaderTypeActivity(CardReaderTypeActivity cardReaderTypeActivity);
}
