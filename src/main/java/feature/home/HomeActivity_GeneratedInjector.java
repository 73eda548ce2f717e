package feature.home;

/**
 * Entry point through which a HomeActivity receives its injected members.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
