package feature.settings

import common.ux.PersistentSettings
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Binds PersistentSettings to the singleton SharedPreferencesSettings, so every consumer shares
 * one instance.
 */
@Module
class SettingsModule {

    @Provides @Singleton
    internal fun providesSettings (it: SharedPreferencesSettings): PersistentSettings = it

}
