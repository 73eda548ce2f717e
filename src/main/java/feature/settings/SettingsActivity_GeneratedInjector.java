/*
 * Declares the method a component calls to inject a SettingsActivity.
 */
package feature.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
