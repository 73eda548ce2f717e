/*
 * Makes the singleton SharedPreferencesSettings the implementation injected wherever
 * PersistentSettings is requested.
 */
package feature.settings

import common.ux.PersistentSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SettingsModule {

    @Provides @Singleton
    @JvmName("providesSettings\$settings_release")
    internal fun providesSettings (it: SharedPreferencesSettings): PersistentSettings = it

}
