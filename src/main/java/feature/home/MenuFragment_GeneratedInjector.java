package feature.home;

/**
 * Entry point through which a MenuFragment receives its injected members.
 */
public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
