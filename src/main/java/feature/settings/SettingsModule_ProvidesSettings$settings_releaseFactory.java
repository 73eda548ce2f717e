/*
 * Supplies a PersistentSettings by passing a SharedPreferencesSettings from its provider to the
 * module's providesSettings$settings_release method. The module instance is kept for the factory's
 * whole life, while the settings value is fetched again on every get call.
 */
package feature.settings;

import common.ux.PersistentSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsModule_ProvidesSettings$settings_releaseFactory implements Factory<PersistentSettings> {
  private final SettingsModule module;

  private final Provider<SharedPreferencesSettings> settingsProvider;

  public SettingsModule_ProvidesSettings$settings_releaseFactory(SettingsModule module,
      Provider<SharedPreferencesSettings> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PersistentSettings get() {
    // Goes through the static helper so the null check applies on this path as well.
    return providesSettings$settings_release(module, settingsProvider.get());
  }

  public static SettingsModule_ProvidesSettings$settings_releaseFactory create(
      SettingsModule module, Provider<SharedPreferencesSettings> settingsProvider) {
    return new SettingsModule_ProvidesSettings$settings_releaseFactory(module, settingsProvider);
  }

  public static PersistentSettings providesSettings$settings_release(SettingsModule instance,
      SharedPreferencesSettings settings) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null PersistentSettings.
    return Preconditions.checkNotNullFromProvides(instance.providesSettings$settings_release(settings));
  }
}
