/*
 * Entry point the singleton component implements to fill AppMain's injected fields; Hilt_AppMain
 * casts its component to it in hiltInternalInject.
 */
package app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AppMain.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface AppMain_GeneratedInjector {
  void injectAppMain(AppMain appMain);
}
