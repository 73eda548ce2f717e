/*
 * Wires the app's concrete classes into the singleton dependency graph, so other code injects only
 * the common interfaces. Many providers hand an injected App class back as its interface. Others
 * build small objects inline: a region loader over the configuration provider, an image loader
 * using Glide and a fixed build configuration. The Gson made at the end feeds the persistent
 * blackboard, which support logs and version info depend on, so its adapters decide how stored
 * Instants and Dates are read back. The component method adds each listed object to a multibound
 * set of Component.
 */
package app

import android.app.Application
import android.content.Context
import android.widget.ImageView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import app.data.AppFeatureToggles
import app.data.AppPersistentBlackboard
import app.data.AppVersionInfo
import app.glue.AppApplySettings
import app.glue.AppAskLogAndTrackPermission
import app.glue.AppAutoLeaveScreens
import app.glue.AppClearStorage
import app.glue.AppDebugGlue
import app.glue.AppIsaAuthenticationFailed
import app.glue.AppIsaStateSync
import app.glue.AppLoadConfiguration
import app.glue.AppLogMultipleInstances
import app.glue.AppSaveInstanceState
import app.glue.AppTrackOfflineMinutes
import app.glue.AppUpdateOfflineBanner
import app.ux.AppDataFormatting
import app.ux.AppFragments
import app.ux.AppLegacyActivityEvents
import app.ux.AppNavigation
import app.ux.AppRequiredSystemFeatures
import app.ux.AppScreens
import app.ux.AppSlackReports
import app.ux.AppSupportLogs
import app.ux.AppTracking
import app.ux.AppVersionChecker
import app.ux.AppWebNavigation

import com.prironia.android.base.configuration.Environment
import com.prironia.android.base.configuration.Region
import com.prironia.android.configuration.AppConfiguration
import com.prironia.android.configuration.ConfigurationProvider
import com.prironia.android.serviceapp.BuildConfig
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import common.AppBuildConfig
import common.auth.CurrentEnvironment
import common.data.PersistentBlackboard
import common.di.Component
import common.di.ConfigurationReadiness
import common.misc.ImageLoader
import common.misc.SupportLogs
import common.misc.VersionInfo
import common.rental.RentalState
import common.ux.DataFormatting
import common.ux.Fragments
import common.ux.Navigation
import common.ux.Screens
import common.ux.Tracking
import common.ux.VersionChecker
import common.ux.WebNavigation

import core.cow.CowService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ElementsIntoSet

import feature.login.RegionsLoader

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Singleton

import lib.logging.Log
import lib.util.Clock
import lib.util.ui.Activities
import lib.util.ui.Dialogs

import org.threeten.bp.Instant

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Exposes the application context as an unqualified Context, so providers below such as the
     * blackboard and version info can take a plain Context parameter.
     */
    @Singleton
    @Provides
    fun provideContext(@ApplicationContext context: Context): Context = context

    @Singleton
    @Provides
    fun provideLifecycle(): Lifecycle {
        // One lifecycle for the whole process: it is started while any activity is visible and
        // stops only after the last one leaves.
        return ProcessLifecycleOwner.get().lifecycle
    }

    /**
     * This and the similar bindings below return the injected instance unchanged, typed as its
     * interface, so a request for DataFormatting receives an AppDataFormatting.
     */
    @Singleton
    @Provides
    @JvmName("provideDataFormatting\$app_release")
    internal fun provideDataFormatting(
        it: AppDataFormatting,
    ): DataFormatting = it

    @Singleton
    @Provides
    @JvmName("provideFragments\$app_release")
    internal fun provideFragments(
        it: AppFragments,
    ): Fragments = it

    @Singleton
    @Provides
    @JvmName("provideNavigation\$app_release")
    internal fun provideNavigation(
        it: AppNavigation,
    ): Navigation = it

    @Singleton
    @Provides
    @JvmName("provideScreens\$app_release")
    internal fun provideScreens(
        it: AppScreens,
    ): Screens = it

    @Singleton
    @Provides
    @JvmName("provideWebNavigation\$app_release")
    internal fun provideWebNavigation(
        it: AppWebNavigation,
    ): WebNavigation = it

    /**
     * AppTracking is also a parameter of the component set below, so the same class serves both as
     * Tracking and as a Component.
     */
    @Singleton
    @Provides
    @JvmName("provideTracking\$app_release")
    internal fun provideTracking(
        it: AppTracking,
    ): Tracking = it

    @Singleton
    @Provides
    @JvmName("provideVersionChecker\$app_release")
    internal fun provideVersionChecker(
        it: AppVersionChecker,
    ): VersionChecker = it

    /**
     * AppLoadConfiguration has two roles: it is ConfigurationReadiness here and also one of the
     * components in the set below.
     */
    @Singleton
    @Provides
    @JvmName("provideConfigurationReadiness\$app_release")
    internal fun provideConfigurationReadiness(
        it: AppLoadConfiguration,
    ): ConfigurationReadiness = it

    @Singleton
    @Provides
    fun provideLoadableRegions(
        it: ConfigurationProvider,
    ): RegionsLoader = object : RegionsLoader {
        // Regions of the environment, sorted by name
        override suspend fun loadFor(env: Environment): List<Region> {
            // Fetches the configuration on every call and nothing is cached here; sortedBy returns
            // a new list and keeps equal names in their original order, e.g. regions named b, a, b
            // come back as a, b, b.
            return it.getConfiguration(env).regions.sortedBy { region -> region.name }
        }
    }

    @Singleton
    @Provides
    fun provideAppBuildConfig(): AppBuildConfig = object : AppBuildConfig {

        override var ALPHA: Boolean = false
            private set
        override var BETA: Boolean = false
            private set
        // RELEASE is fixed to true, while test options and dev logging follow the generated
        // BuildConfig of this app module.
        override val RELEASE: Boolean = true
        override val TEST_OPTIONS: Boolean = BuildConfig.TEST_OPTIONS
        override val DEV_LOG: Boolean = BuildConfig.DEV_LOG

        init {
            // Runs once, when the singleton is first created, and writes every flag value to the
            // verbose log.
            Log.verbose { "AppBuildConfig" }
            Log.verbose { "ALPHA $ALPHA" }
            Log.verbose { "BETA $BETA" }
            Log.verbose { "DEV_LOG $DEV_LOG" }
            Log.verbose { "RELEASE $RELEASE" }
            Log.verbose { "TEST_OPTIONS $TEST_OPTIONS" }
        }
    }

    @Singleton
    @Provides
    fun provideImageLoader(): ImageLoader = object : ImageLoader {
        override fun loadInto(view: ImageView, url: String) {
            // Glide ties the request to the lifecycle of the view's context, and loading into a
            // view replaces any earlier request for that same view.
            Glide.with(view.context)
                .load(url)
                .into(view)
        }
    }

    @Singleton
    @Provides
    fun providePersistentBlackboard(context: Context, gson: Gson): PersistentBlackboard {
        // Gets the Gson configured below, so values it stores use epoch milliseconds for Instant
        // and the pattern string for Date.
        return AppPersistentBlackboard(context, gson)
    }

    /**
     * Takes the Application rather than the plain Context above; both come from the Hilt graph.
     */
    @Singleton
    @Provides
    fun provideSupportLogs(
        context: Application,
        blackboard: PersistentBlackboard,
        rentalState: RentalState,
        cowService: CowService,
        environment: CurrentEnvironment,
    ): SupportLogs = AppSupportLogs(
        context, blackboard, rentalState, cowService, environment,
    )

    @Singleton
    @Provides
    fun provideVersionName(
        blackboard: PersistentBlackboard,
        context: Context,
    ): VersionInfo {
        // Despite the method name, this returns the full VersionInfo built from the context and
        // the blackboard.
        return AppVersionInfo(context, blackboard)
    }

    @Singleton
    @Provides
    fun provideClock(): Clock = Clock()

    @Singleton
    @Provides
    fun provideDialogs(): Dialogs = Dialogs

    /**
     * This method is not scoped, so the set is built again wherever it is injected. Each element's
     * lifetime depends on its own binding. setOf drops elements that are equal, and a new
     * component needs both a parameter and an entry in the set.
     */
    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$app_release")
    internal fun providesComponents(
        activities: Activities,
        applySettings: AppApplySettings,
        askLogAndTrackPermission: AppAskLogAndTrackPermission,
        autoLeaveScreens: AppAutoLeaveScreens,
        bluetoothPermissions: AppRequiredSystemFeatures,
        clearStorage: AppClearStorage,
        debugGlue: AppDebugGlue,
        featureToggles: AppFeatureToggles,
        isaAuthenticationFailed: AppIsaAuthenticationFailed,
        isaStateSync: AppIsaStateSync,
        legacyActivityEvents: AppLegacyActivityEvents,
        loadConfiguration: AppLoadConfiguration,
        logMultipleInstances: AppLogMultipleInstances,
        saveInstanceState: AppSaveInstanceState,
        slackSupport: AppSlackReports,
        trackOfflineMinutes: AppTrackOfflineMinutes,
        tracking: AppTracking,
        updateOfflineBanner: AppUpdateOfflineBanner,
    ): Set<Component> = setOf(
        activities,
        applySettings,
        askLogAndTrackPermission,
        autoLeaveScreens,
        bluetoothPermissions,
        clearStorage,
        debugGlue,
        featureToggles,
        isaAuthenticationFailed,
        isaStateSync,
        legacyActivityEvents,
        loadConfiguration,
        logMultipleInstances,
        saveInstanceState,
        slackSupport,
        trackOfflineMinutes,
        tracking,
        updateOfflineBanner,
    )

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Lenient mode lets the parser accept malformed JSON such as unquoted names or
        // single-quoted strings instead of failing.
        return GsonBuilder()
            .setLenient()
            // Instants are (de)serialized as epoch milliseconds
            .registerTypeAdapter(Instant::class.java, object : TypeAdapter<Instant?>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: Instant?) {
                    if (value != null) {
                        // Anything below a millisecond is lost, so an Instant 1500.7 ms after the
                        // epoch is written as 1500 and read back as 1500 ms.
                        out.value(value.toEpochMilli())
                    } else {
                        out.nullValue()
                    }
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader): Instant? {
                    // A JSON null gives a null Instant. A number is taken as epoch milliseconds,
                    // and any other token, such as a string, aborts parsing with
                    // JsonParseException.
                    return when (val token = reader.peek()) {
                        JsonToken.NULL -> {
                            reader.nextNull()
                            null
                        }

                        JsonToken.NUMBER -> Instant.ofEpochMilli(reader.nextLong())
                        else -> throw JsonParseException("expected long or null instead of $token")
                    }
                }
            })
            .registerTypeAdapter(Date::class.java, object : TypeAdapter<Date?>() {
                // SimpleDateFormat is not thread-safe, so access is synchronized on it
                private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY)
                // The pattern writes milliseconds and a numeric offset such as +0200, and the time
                // is given in the default time zone that the formatter received when it was
                // created.
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: Date?) {
                    if (value != null) {
                        // The formatter is shared by every thread using this Gson, so each call
                        // holds its lock only for one format.
                        synchronized(dateFormat) {
                            out.value(dateFormat.format(value))
                        }
                    } else {
                        out.nullValue()
                    }
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader): Date? {
                    // Only a string or null is accepted. A string that does not match the pattern
                    // makes parse throw ParseException, which reaches the caller of fromJson.
                    // Because the formatter is lenient by default, out-of-range fields such as
                    // month 13 roll over rather than fail.
                    return when (reader.peek()) {
                        JsonToken.NULL -> {
                            reader.nextNull()
                            null
                        }

                        JsonToken.STRING -> synchronized(dateFormat) {
                            dateFormat.parse(reader.nextString())
                        }
                        else -> throw JsonParseException("expected string or null for Date")
                    }
                }
            })
            .create()
    }
}
