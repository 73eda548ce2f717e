/*
 * Exposes a KeycloakAuthentication under the Authentication type by passing it through
 * CommonAuthModule. Each get() fetches a KeycloakAuthentication from its provider and hands it to
 * the module method, through a static helper that refuses a null result.
 */
package common.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonAuthModule_ProvidesKeycloak$auth_releaseFactory implements Factory<Authentication> {
  private final CommonAuthModule module;

  private final Provider<KeycloakAuthentication> keycloakAuthenticationProvider;

  public CommonAuthModule_ProvidesKeycloak$auth_releaseFactory(CommonAuthModule module,
      Provider<KeycloakAuthentication> keycloakAuthenticationProvider) {
    this.module = module;
    this.keycloakAuthenticationProvider = keycloakAuthenticationProvider;
  }

  @Override
  public Authentication get() {
    return providesKeycloak$auth_release(module, keycloakAuthenticationProvider.get());
  }

  public static CommonAuthModule_ProvidesKeycloak$auth_releaseFactory create(CommonAuthModule module,
      Provider<KeycloakAuthentication> keycloakAuthenticationProvider) {
    return new CommonAuthModule_ProvidesKeycloak$auth_releaseFactory(module, keycloakAuthenticationProvider);
  }

  public static Authentication providesKeycloak$auth_release(CommonAuthModule instance,
      KeycloakAuthentication keycloakAuthentication) {
    // Throws NullPointerException if the module method returns null, so get() never returns a null
    // Authentication.
    return Preconditions.checkNotNullFromProvides(instance.providesKeycloak$auth_release(keycloakAuthentication));
  }
}
