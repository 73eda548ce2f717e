/*
 * Builds ShellFuelingBlacklist objects from three providers: persistent settings, meta preferences
 * and a clock. create() only stores the providers. Each get() call reads one value from every
 * provider and hands them to newInstance, which calls the constructor.
 */
package feature.digitalfueling.shell;

import common.storage.MetaPreferences;
import common.ux.PersistentSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

import lib.util.Clock;

public final class ShellFuelingBlacklist_Factory implements Factory<ShellFuelingBlacklist> {
  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<MetaPreferences> preferencesProvider;

  private final Provider<Clock> clockProvider;

  public ShellFuelingBlacklist_Factory(Provider<PersistentSettings> settingsProvider,
      Provider<MetaPreferences> preferencesProvider, Provider<Clock> clockProvider) {
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public ShellFuelingBlacklist get() {
    // Nothing is cached here, so every get() yields a new blacklist. Whether the settings,
    // preferences or clock are shared depends on their own bindings.
    return newInstance(settingsProvider.get(), preferencesProvider.get(), clockProvider.get());
  }

  public static ShellFuelingBlacklist_Factory create(Provider<PersistentSettings> settingsProvider,
      Provider<MetaPreferences> preferencesProvider, Provider<Clock> clockProvider) {
    return new ShellFuelingBlacklist_Factory(settingsProvider, preferencesProvider, clockProvider);
  }

  /**
   * Static path for building one without providers, with arguments in constructor order.
   */
  public static ShellFuelingBlacklist newInstance(PersistentSettings settings,
      MetaPreferences preferences, Clock clock) {
    return new ShellFuelingBlacklist(settings, preferences, clock);
  }
}
