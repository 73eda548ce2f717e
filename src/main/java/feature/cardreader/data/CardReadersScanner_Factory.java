/*
 * Supplies CardReadersScanner through Dagger's Factory interface from two providers, one for the
 * advertising data parser and one for a function that yields a BluetoothLeScanner. get reads both
 * providers and passes their values to newInstance, which calls the constructor; create and
 * newInstance let callers build the factory or a scanner directly.
 */
package feature.cardreader.data;

import android.bluetooth.le.BluetoothLeScanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

public final class CardReadersScanner_Factory implements Factory<CardReadersScanner> {
  private final Provider<CardReaderAdvertisingDataParser> cardReaderAdvertisingDataParserProvider;

  /**
   * What is injected is a Function0 that returns a scanner, not a scanner, so this factory never
   * calls it itself.
   */
  private final Provider<Function0<BluetoothLeScanner>> bleScannerFactoryProvider;

  public CardReadersScanner_Factory(
      Provider<CardReaderAdvertisingDataParser> cardReaderAdvertisingDataParserProvider,
      Provider<Function0<BluetoothLeScanner>> bleScannerFactoryProvider) {
    this.cardReaderAdvertisingDataParserProvider = cardReaderAdvertisingDataParserProvider;
    this.bleScannerFactoryProvider = bleScannerFactoryProvider;
  }

  @Override
  public CardReadersScanner get() {
    // Both providers are read on every call, the parser first and then the scanner function.
    return newInstance(cardReaderAdvertisingDataParserProvider.get(), bleScannerFactoryProvider.get());
  }

  public static CardReadersScanner_Factory create(
      Provider<CardReaderAdvertisingDataParser> cardReaderAdvertisingDataParserProvider,
      Provider<Function0<BluetoothLeScanner>> bleScannerFactoryProvider) {
    return new CardReadersScanner_Factory(cardReaderAdvertisingDataParserProvider, bleScannerFactoryProvider);
  }

  public static CardReadersScanner newInstance(
      CardReaderAdvertisingDataParser cardReaderAdvertisingDataParser,
      Function0<BluetoothLeScanner> bleScannerFactory) {
    return new CardReadersScanner(cardReaderAdvertisingDataParser, bleScannerFactory);
  }
}
