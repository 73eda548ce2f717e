/*
 * Declares the single method a component uses to inject CardReaderOnboardActivity.
 */
package feature.cardreader.onboard;

public interface CardReaderOnboardActivity_GeneratedInjector {
  void injectCardReaderOnboardActivity(CardReaderOnboardActivity cardReaderOnboardActivity);
}
