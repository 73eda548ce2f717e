/*
 * Dagger factory for the set of Component objects that MapModule builds from a TrackMapSource.
 * get() takes a TrackMapSource from its provider on each call and passes it to the static method,
 * which calls MapModule's single instance and throws NullPointerException if the result is null,
 * so no null set reaches the graph.
 */
package feature.map;

import common.di.Component;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Set;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MapModule_ProvidesComponents$map_releaseFactory implements Factory<Set<Component>> {
  private final Provider<TrackMapSource> trackMapSourceProvider;

  public MapModule_ProvidesComponents$map_releaseFactory(
      Provider<TrackMapSource> trackMapSourceProvider) {
    this.trackMapSourceProvider = trackMapSourceProvider;
  }

  @Override
  public Set<Component> get() {
    return providesComponents$map_release(trackMapSourceProvider.get());
  }

  public static MapModule_ProvidesComponents$map_releaseFactory create(
      Provider<TrackMapSource> trackMapSourceProvider) {
    return new MapModule_ProvidesComponents$map_releaseFactory(trackMapSourceProvider);
  }

  public static Set<Component> providesComponents$map_release(TrackMapSource trackMapSource) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.providesComponents$map_release(trackMapSource));
  }
}
