/*
 * Supplies ImageLoader from AppModule.INSTANCE.provideImageLoader(). A null result throws a
 * NullPointerException.
 */
package app;

import common.misc.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  @Override
  public ImageLoader get() {
    return provideImageLoader();
  }

  public static AppModule_ProvideImageLoaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageLoader provideImageLoader() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageLoader());
  }

  /**
   * This is a lazily initialized holder. The JVM creates the shared factory object once, on the
   * first call to create().
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideImageLoaderFactory INSTANCE = new AppModule_ProvideImageLoaderFactory();
  }
}
