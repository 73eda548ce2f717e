/*
 * Declares the method a component calls to inject a SettingsFragment.
 */
package feature.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
