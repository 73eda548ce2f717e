/*
 * Supplies AppApplySettings objects to Dagger by holding providers for settings, tracking and the
 * Application, and resolving all three afresh on each get(). create wraps providers into a
 * factory, and newInstance builds directly from resolved values.
 */
package app.glue;

import android.app.Application;

import common.ux.PersistentSettings;
import common.ux.Tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApplySettings_Factory implements Factory<AppApplySettings> {
  private final Provider<PersistentSettings> settingsProvider;

  private final Provider<Tracking> trackingProvider;

  private final Provider<Application> applicationProvider;

  public AppApplySettings_Factory(Provider<PersistentSettings> settingsProvider,
      Provider<Tracking> trackingProvider, Provider<Application> applicationProvider) {
    this.settingsProvider = settingsProvider;
    this.trackingProvider = trackingProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppApplySettings get() {
    // Each call yields a new AppApplySettings; any sharing of the settings or tracking objects
    // comes from the providers' own scoping, not from this factory.
    return newInstance(settingsProvider.get(), trackingProvider.get(), applicationProvider.get());
  }

  public static AppApplySettings_Factory create(Provider<PersistentSettings> settingsProvider,
      Provider<Tracking> trackingProvider, Provider<Application> applicationProvider) {
    return new AppApplySettings_Factory(settingsProvider, trackingProvider, applicationProvider);
  }

  public static AppApplySettings newInstance(PersistentSettings settings, Tracking tracking,
      Application application) {
    return new AppApplySettings(settings, tracking, application);
  }
}
