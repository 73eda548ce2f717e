/*
 * Fills the tracking field of an existing SettingsActivity: create wraps a Tracking provider, and
 * each injectMembers call pulls a value from it and passes it to the static setter.
 */
package feature.settings;

import common.ux.Tracking;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Tracking> trackingProvider;

  public SettingsActivity_MembersInjector(Provider<Tracking> trackingProvider) {
    this.trackingProvider = trackingProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Tracking> trackingProvider) {
    return new SettingsActivity_MembersInjector(trackingProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectTracking(instance, trackingProvider.get());
  }

  // Writes the field directly, so the field must be visible from this package; it can also be
  // called on its own with a Tracking already in hand.
  public static void injectTracking(SettingsActivity instance, Tracking tracking) {
    instance.tracking = tracking;
  }
}
