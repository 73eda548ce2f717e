/*
 * Declares the single entry point for injecting a ShellFuelingResultActivity's members.
 */
package feature.digitalfueling.shell;

public interface ShellFuelingResultActivity_GeneratedInjector {
  void injectShellFuelingResultActivity(ShellFuelingResultActivity activity);
}
