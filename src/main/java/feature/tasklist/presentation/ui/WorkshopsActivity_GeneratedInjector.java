package feature.tasklist.presentation.ui;

public interface WorkshopsActivity_GeneratedInjector {
  /**
   * The DI component implements this to fill the activity's injected fields.
   */
  void injectWorkshopsActivity(WorkshopsActivity workshopsActivity);
}
