/*
 * Fills Q8GasStationActivity's connectivity and dialogs fields from providers when Dagger calls
 * injectMembers. The static inject methods assign each field directly. This requires those fields
 * to be non-private and reachable from this package.
 */
package feature.digitalfueling.italy.map.presentation;

import common.net.Connectivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.util.ui.Dialogs;

public final class Q8GasStationActivity_MembersInjector implements MembersInjector<Q8GasStationActivity> {
  private final Provider<Connectivity> connectivityProvider;

  private final Provider<Dialogs> dialogsProvider;

  public Q8GasStationActivity_MembersInjector(Provider<Connectivity> connectivityProvider,
      Provider<Dialogs> dialogsProvider) {
    this.connectivityProvider = connectivityProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<Q8GasStationActivity> create(
      Provider<Connectivity> connectivityProvider, Provider<Dialogs> dialogsProvider) {
    return new Q8GasStationActivity_MembersInjector(connectivityProvider, dialogsProvider);
  }

  @Override
  public void injectMembers(Q8GasStationActivity instance) {
    // Both providers are resolved at injection time, once per activity instance, so the activity
    // receives whatever instances their scopes yield.
    injectConnectivity(instance, connectivityProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectConnectivity(Q8GasStationActivity instance, Connectivity connectivity) {
    // Direct field write: any existing value in the field is overwritten.
    instance.connectivity = connectivity;
  }

  public static void injectDialogs(Q8GasStationActivity instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
