/*
 * Supplies CardReaderAdvertisingDataParser through Dagger's Factory interface; the parser needs no
 * dependencies, the factory is a lazily created single instance in InstanceHolder, and get makes a
 * new parser on every call.
 */
package feature.cardreader.data;

import dagger.internal.Factory;

public final class CardReaderAdvertisingDataParser_Factory implements Factory<CardReaderAdvertisingDataParser> {
  @Override
  public CardReaderAdvertisingDataParser get() {
    return newInstance();
  }

  public static CardReaderAdvertisingDataParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardReaderAdvertisingDataParser newInstance() {
    return new CardReaderAdvertisingDataParser();
  }

  private static final class InstanceHolder {
    private static final CardReaderAdvertisingDataParser_Factory INSTANCE = new CardReaderAdvertisingDataParser_Factory();
  }
}
