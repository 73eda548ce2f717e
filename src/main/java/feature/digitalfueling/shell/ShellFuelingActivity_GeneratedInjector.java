/*
 * Declares the single entry point for injecting a ShellFuelingActivity's members.
 */
package feature.digitalfueling.shell;

public interface ShellFuelingActivity_GeneratedInjector {
  void injectShellFuelingActivity(ShellFuelingActivity activity);
}
