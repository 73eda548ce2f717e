/*
 * Builds ShellFuelingModel objects from seven providers: rental state, the digital-fueling state
 * sync, Gson, ShellFuelingLogic, the blacklist, audit reporting and persistent settings. The
 * providers are stored once. Each get() call draws one value from every provider and passes them
 * to newInstance, which invokes the ShellFuelingModel constructor. No instance is cached here, so
 * every get() creates a new model, while sharing of its dependencies depends on their own
 * bindings.
 */
package feature.digitalfueling.shell;

import com.google.gson.Gson;

import common.rental.RentalState;
import common.ux.PersistentSettings;

import core.cow.AuditReporting;

import dagger.internal.Factory;

import feature.digitalfueling.IsaStateSyncDigitalFueling;

import javax.inject.Provider;

public final class ShellFuelingModel_Factory implements Factory<ShellFuelingModel> {
  private final Provider<RentalState> rentalStateProvider;

  private final Provider<IsaStateSyncDigitalFueling> syncProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies the ShellFuelingLogic argument, which the model receives as digitalFueling.
   */
  private final Provider<ShellFuelingLogic> digitalFuelingProvider;

  private final Provider<ShellFuelingBlacklist> blacklistProvider;

  private final Provider<AuditReporting> reportingProvider;

  private final Provider<PersistentSettings> settingsProvider;

  public ShellFuelingModel_Factory(Provider<RentalState> rentalStateProvider,
      Provider<IsaStateSyncDigitalFueling> syncProvider, Provider<Gson> gsonProvider,
      Provider<ShellFuelingLogic> digitalFuelingProvider,
      Provider<ShellFuelingBlacklist> blacklistProvider, Provider<AuditReporting> reportingProvider,
      Provider<PersistentSettings> settingsProvider) {
    this.rentalStateProvider = rentalStateProvider;
    this.syncProvider = syncProvider;
    this.gsonProvider = gsonProvider;
    this.digitalFuelingProvider = digitalFuelingProvider;
    this.blacklistProvider = blacklistProvider;
    this.reportingProvider = reportingProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ShellFuelingModel get() {
    // Arguments are read left to right in constructor order. All seven parameter types are
    // distinct, so any misordering of these values fails to compile rather than passing a wrong
    // dependency.
    return newInstance(rentalStateProvider.get(), syncProvider.get(), gsonProvider.get(), digitalFuelingProvider.get(), blacklistProvider.get(), reportingProvider.get(), settingsProvider.get());
  }

  public static ShellFuelingModel_Factory create(Provider<RentalState> rentalStateProvider,
      Provider<IsaStateSyncDigitalFueling> syncProvider, Provider<Gson> gsonProvider,
      Provider<ShellFuelingLogic> digitalFuelingProvider,
      Provider<ShellFuelingBlacklist> blacklistProvider, Provider<AuditReporting> reportingProvider,
      Provider<PersistentSettings> settingsProvider) {
    return new ShellFuelingModel_Factory(rentalStateProvider, syncProvider, gsonProvider, digitalFuelingProvider, blacklistProvider, reportingProvider, settingsProvider);
  }

  /**
   * Static path for building a model from ready values without providers.
   */
  public static ShellFuelingModel newInstance(RentalState rentalState,
      IsaStateSyncDigitalFueling sync, Gson gson, ShellFuelingLogic digitalFueling,
      ShellFuelingBlacklist blacklist, AuditReporting reporting, PersistentSettings settings) {
    return new ShellFuelingModel(rentalState, sync, gson, digitalFueling, blacklist, reporting, settings);
  }
}
