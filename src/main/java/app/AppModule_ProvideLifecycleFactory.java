/*
 * Supplies the androidx Lifecycle from AppModule.INSTANCE.provideLifecycle(). A null result throws
 * a NullPointerException.
 */
package app;

import androidx.lifecycle.Lifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideLifecycleFactory implements Factory<Lifecycle> {
  @Override
  public Lifecycle get() {
    return provideLifecycle();
  }

  public static AppModule_ProvideLifecycleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Lifecycle provideLifecycle() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLifecycle());
  }

  /**
   * The factory object is built once, on first access to create(), through class initialization of
   * this holder.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideLifecycleFactory INSTANCE = new AppModule_ProvideLifecycleFactory();
  }
}
