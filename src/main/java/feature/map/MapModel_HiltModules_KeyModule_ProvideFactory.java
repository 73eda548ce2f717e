/*
 * Supplies the String that MapModel_HiltModules.KeyModule.provide() returns, as a Dagger Factory.
 * get() goes through the static provide(), which throws if that result is null. create() always
 * returns one shared instance.
 */
package feature.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MapModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MapModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this class on the first create() call, so the single instance is built
  // only then, and only once.
  private static final class InstanceHolder {
    private static final MapModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MapModel_HiltModules_KeyModule_ProvideFactory();
  }
}
