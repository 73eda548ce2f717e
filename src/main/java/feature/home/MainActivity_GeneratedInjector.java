package feature.home;

/**
 * Entry point through which a MainActivity receives its injected members.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
