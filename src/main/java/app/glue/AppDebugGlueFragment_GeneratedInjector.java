package app.glue;

/**
 * Declares the hook through which a component fills the fields of an existing
 * AppDebugGlueFragment.
 */
public interface AppDebugGlueFragment_GeneratedInjector {
  void injectAppDebugGlueFragment(AppDebugGlueFragment appDebugGlueFragment);
}
