/*
 * Declares one method that takes a SelectionFragment to have its dependencies injected.
 */
package feature.tasklist.filter;

public interface SelectionFragment_GeneratedInjector {
  void injectSelectionFragment(SelectionFragment selectionFragment);
}
