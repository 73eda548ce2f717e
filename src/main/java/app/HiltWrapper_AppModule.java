/*
 * Empty Dagger module that only pulls in AppModule through includes.
 */
package app;

@dagger.Module(includes = AppModule.class)
public final class HiltWrapper_AppModule {}
