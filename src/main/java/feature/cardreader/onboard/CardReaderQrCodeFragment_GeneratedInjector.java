/*
 * Declares the single method a component uses to inject CardReaderQrCodeFragment.
 */
package feature.cardreader.onboard;

public interface CardReaderQrCodeFragment_GeneratedInjector {
  void injectCardReaderQrCodeFragment(CardReaderQrCodeFragment cardReaderQrCodeFragment);
}
