/*
 * Turns the concrete AppDataFormatting into the DataFormatting type by passing it through
 * AppModule.INSTANCE.provideDataFormatting$app_release. get() reads the AppDataFormatting provider
 * anew on each call. The static method runs the same module call with a caller-supplied value.
 */
package app;

import app.ux.AppDataFormatting;

import common.ux.DataFormatting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataFormatting$app_releaseFactory implements Factory<DataFormatting> {
  private final Provider<AppDataFormatting> dataFormattingProvider;

  public AppModule_ProvideDataFormatting$app_releaseFactory(
      Provider<AppDataFormatting> dataFormattingProvider) {
    this.dataFormattingProvider = dataFormattingProvider;
  }

  @Override
  public DataFormatting get() {
    return provideDataFormatting$app_release(dataFormattingProvider.get());
  }

  public static AppModule_ProvideDataFormatting$app_releaseFactory create(
      Provider<AppDataFormatting> dataFormattingProvider) {
    return new AppModule_ProvideDataFormatting$app_releaseFactory(dataFormattingProvider);
  }

  /**
   * A null result from the module method causes checkNotNullFromProvides to throw a
   * NullPointerException instead of handing null to dependents.
   */
  public static DataFormatting provideDataFormatting$app_release(AppDataFormatting dataFormatting) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataFormatting$app_release(dataFormatting));
  }
}
