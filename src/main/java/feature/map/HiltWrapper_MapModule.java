/*
 * An empty Dagger module whose only role is including MapModule.
 */
package feature.map;

@dagger.Module(includes = MapModule.class)
public final class HiltWrapper_MapModule {}
