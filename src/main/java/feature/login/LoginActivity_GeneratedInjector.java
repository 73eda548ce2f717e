package feature.login;

/**
 * Injects the members of a {@link LoginActivity}; used by generated code.
 */
public interface LoginActivity_GeneratedInjector {
  /**
   * Fills the injected fields of an activity that already exists; it takes no part in constructing
   * it.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
