/*
 * Sets the injected fields of a MainActivity from four providers. injectMembers() fills the
 * inherited combined-permissions field through BaseActivity's injector, then sets authentication,
 * environment and logout in that order. Each static setter assigns one field and can be used
 * without an injector instance.
 */
package feature.home;

import common.auth.Authentication;
import common.auth.CurrentEnvironment;
import dagger.MembersInjector;
import feature.base.BaseActivity_MembersInjector;
import feature.base.CombinedPermissions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CombinedPermissions> combinedPermissionsProvider;

  private final Provider<Authentication> authenticationProvider;

  private final Provider<CurrentEnvironment> environmentProvider;

  // This field and its setter use the name logout for a LogoutInteractor value.
  private final Provider<LogoutInteractor> logoutProvider;

  public MainActivity_MembersInjector(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Authentication> authenticationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<LogoutInteractor> logoutProvider) {
    this.combinedPermissionsProvider = combinedPermissionsProvider;
    this.authenticationProvider = authenticationProvider;
    this.environmentProvider = environmentProvider;
    this.logoutProvider = logoutProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<CombinedPermissions> combinedPermissionsProvider,
      Provider<Authentication> authenticationProvider,
      Provider<CurrentEnvironment> environmentProvider,
      Provider<LogoutInteractor> logoutProvider) {
    return new MainActivity_MembersInjector(combinedPermissionsProvider, authenticationProvider, environmentProvider, logoutProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each get() runs once per call. If a provider throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectCombinedPermissions(instance, combinedPermissionsProvider.get());
    injectAuthentication(instance, authenticationProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectLogout(instance, logoutProvider.get());
  }

  // The setters assign directly, so MainActivity must keep authentication, environment and logout
  // non-private and visible to this package.
  public static void injectAuthentication(MainActivity instance, Authentication authentication) {
    instance.authentication = authentication;
  }

  public static void injectEnvironment(MainActivity instance, CurrentEnvironment environment) {
    instance.environment = environment;
  }

  public static void injectLogout(MainActivity instance, LogoutInteractor logout) {
    instance.logout = logout;
  }
}
