package feature.home;

/**
 * Entry point through which a BottomNavigationView receives its injected members.
 */
public interface BottomNavigationView_GeneratedInjector {
  void injectBottomNavigationView(BottomNavigationView bottomNavigationView);
}
