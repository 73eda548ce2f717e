/*
 * Declares the single method a component uses to inject CardReaderBluetoothScanActivity.
 */
package feature.cardreader.presentation.ui;

public interface CardReaderBluetoothScanActivity_GeneratedInjector {
  void injectCardReaderBluetoothScanActivity(
      CardReaderBluetoothScanActivity cardReaderBluetoothScanActivity);
}
