/*
 * Sets the eight injected fields of a MenuFragment. create() keeps one provider per field.
 * injectMembers() pulls one value from each provider and writes it with the matching public static
 * setter. The order is screens, web navigation, support logs, blackboard, logout, account, version
 * checker, then dialogs.
 */
package feature.home;

import common.data.PersistentBlackboard;
import common.misc.SupportLogs;
import common.ux.Screens;
import common.ux.VersionChecker;
import common.ux.WebNavigation;
import core.fmm.FmmAccount;
import dagger.MembersInjector;
import javax.inject.Provider;
import lib.util.ui.Dialogs;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  // Providers are only asked for values inside injectMembers, so building the injector creates
  // none of the objects.
  private final Provider<Screens> screensProvider;

  private final Provider<WebNavigation> webNavigationProvider;

  private final Provider<SupportLogs> supportLogsProvider;

  private final Provider<PersistentBlackboard> blackboardProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<FmmAccount> fmmAccountProvider;

  private final Provider<VersionChecker> appVersionCheckerProvider;

  private final Provider<Dialogs> dialogsProvider;

  // Arguments come in the same order as the fields and as injectMembers() uses them, and create()
  // passes them through unchanged.
  public MenuFragment_MembersInjector(Provider<Screens> screensProvider,
      Provider<WebNavigation> webNavigationProvider,
      Provider<SupportLogs> supportLogsProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<FmmAccount> fmmAccountProvider,
      Provider<VersionChecker> appVersionCheckerProvider,
      Provider<Dialogs> dialogsProvider) {
    this.screensProvider = screensProvider;
    this.webNavigationProvider = webNavigationProvider;
    this.supportLogsProvider = supportLogsProvider;
    this.blackboardProvider = blackboardProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.fmmAccountProvider = fmmAccountProvider;
    this.appVersionCheckerProvider = appVersionCheckerProvider;
    this.dialogsProvider = dialogsProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<Screens> screensProvider,
      Provider<WebNavigation> webNavigationProvider,
      Provider<SupportLogs> supportLogsProvider,
      Provider<PersistentBlackboard> blackboardProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<FmmAccount> fmmAccountProvider,
      Provider<VersionChecker> appVersionCheckerProvider,
      Provider<Dialogs> dialogsProvider) {
    return new MenuFragment_MembersInjector(screensProvider, webNavigationProvider, supportLogsProvider, blackboardProvider, logoutInteractorProvider, fmmAccountProvider, appVersionCheckerProvider, dialogsProvider);
  }

  // A provider that throws stops the sequence and leaves the later fields unset. For example, a
  // failure at the fourth, blackboard, leaves logout, account, version checker and dialogs unset.
  @Override
  public void injectMembers(MenuFragment instance) {
    injectScreens(instance, screensProvider.get());
    injectWebNavigation(instance, webNavigationProvider.get());
    injectSupportLogs(instance, supportLogsProvider.get());
    injectBlackboard(instance, blackboardProvider.get());
    injectLogoutInteractor(instance, logoutInteractorProvider.get());
    injectFmmAccount(instance, fmmAccountProvider.get());
    injectAppVersionChecker(instance, appVersionCheckerProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  // The setters assign straight to the fragment's fields, so MenuFragment must keep all eight
  // non-private and reachable from this package.
  public static void injectScreens(MenuFragment instance, Screens screens) {
    instance.screens = screens;
  }

  public static void injectWebNavigation(MenuFragment instance, WebNavigation webNavigation) {
    instance.webNavigation = webNavigation;
  }

  public static void injectSupportLogs(MenuFragment instance, SupportLogs supportLogs) {
    instance.supportLogs = supportLogs;
  }

  public static void injectBlackboard(MenuFragment instance, PersistentBlackboard blackboard) {
    instance.blackboard = blackboard;
  }

  public static void injectLogoutInteractor(MenuFragment instance, LogoutInteractor logoutInteractor) {
    instance.logoutInteractor = logoutInteractor;
  }

  public static void injectFmmAccount(MenuFragment instance, FmmAccount fmmAccount) {
    instance.fmmAccount = fmmAccount;
  }

  // The field is named appVersionChecker, while its type is VersionChecker.
  public static void injectAppVersionChecker(MenuFragment instance, VersionChecker appVersionChecker) {
    instance.appVersionChecker = appVersionChecker;
  }

  public static void injectDialogs(MenuFragment instance, Dialogs dialogs) {
    instance.dialogs = dialogs;
  }
}
