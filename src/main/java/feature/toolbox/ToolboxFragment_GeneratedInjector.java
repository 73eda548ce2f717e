/*
 * Declares the Hilt entry method that injects a ToolboxFragment's fields.
 */
package feature.toolbox;

public interface ToolboxFragment_GeneratedInjector {
  void injectToolboxFragment(ToolboxFragment toolboxFragment);
}
