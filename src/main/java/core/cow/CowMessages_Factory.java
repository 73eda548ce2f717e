/*
 * Builds CowMessages from a CowConfiguration, a Concurrency, a Gson and a Clock. Each is resolved
 * from its provider on every get and passed in that order to the constructor.
 */
package core.cow;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;
import lib.util.Concurrency;

public final class CowMessages_Factory implements Factory<CowMessages> {
  private final Provider<CowConfiguration> configProvider;

  private final Provider<Concurrency> concurrencyProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Clock> clockProvider;

  public CowMessages_Factory(Provider<CowConfiguration> configProvider,
      Provider<Concurrency> concurrencyProvider, Provider<Gson> gsonProvider,
      Provider<Clock> clockProvider) {
    this.configProvider = configProvider;
    this.concurrencyProvider = concurrencyProvider;
    this.gsonProvider = gsonProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CowMessages get() {
    // Each call builds a new CowMessages. The Clock and the Gson are read from their providers at
    // that moment, not when the factory is created.
    return newInstance(configProvider.get(), concurrencyProvider.get(), gsonProvider.get(), clockProvider.get());
  }

  public static CowMessages_Factory create(Provider<CowConfiguration> configProvider,
      Provider<Concurrency> concurrencyProvider, Provider<Gson> gsonProvider,
      Provider<Clock> clockProvider) {
    return new CowMessages_Factory(configProvider, concurrencyProvider, gsonProvider, clockProvider);
  }

  /**
   * Static path that get uses. Callers can supply the objects directly here, bypassing the
   * providers.
   */
  public static CowMessages newInstance(CowConfiguration config, Concurrency concurrency, Gson gson,
      Clock clock) {
    return new CowMessages(config, concurrency, gson, clock);
  }
}
