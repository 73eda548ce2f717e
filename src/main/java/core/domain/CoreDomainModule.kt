/*
 * Dagger module that supplies the list of environments, the current environment and a short
 * vibration. The environments object is built once from string and integer resources.
 * CoreCurrentEnvironment receives that same singleton list together with the persistent
 * blackboard.
 */
package core.domain

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.prironia.android.base.configuration.Environment
import com.prironia.android.serviceapp.R
import common.auth.CurrentEnvironment
import common.auth.Environments
import common.data.PersistentBlackboard
import common.misc.Vibration
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

@Module
class CoreDomainModule {

    /**
     * The app's environments: "Local", whose hosts all point at the back end named by the
     * backend_host and backend_http_port settings.
     */
    @Provides
    @Singleton
    fun providesEnvironments(context: Context): Environments = object : Environments {
        // The deferred is already complete when created, so awaiting it returns the one-item list
        // at once and local(context) runs only when this object is built.
        override val all: Deferred<List<Environment>> = CompletableDeferred(listOf(local(context)))

        // Never suspends in practice, since all is completed from the start.
        override suspend fun acquire(): List<Environment> = all.await()
    }

    @Provides
    @Singleton
    fun provideCurrentEnvironment(
        blackboard: PersistentBlackboard,
        environments: Environments
    ): CurrentEnvironment = CoreCurrentEnvironment(blackboard, environments)

    /**
     * Not scoped, so each injection gets a new object that holds the Context it was given.
     */
    @Provides
    fun provideVibration(context: Context): Vibration = object : Vibration {
        override fun trigger() {
            // If no Vibrator service is returned the call does nothing; otherwise it vibrates once
            // for 100 ms at the device's default strength.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private fun local(context: Context): Environment {
        // Plain http with the port after a colon; every host and URL below is this same base, and
        // only the assets URL adds "/assets/" with a trailing slash.
        val base = "http://${context.getString(R.string.backend_host)}:" +
            context.resources.getInteger(R.integer.backend_http_port)
        return Environment(
            name = "Local",
            free2moveHost = base,
            fmmUrl = base,
            fmmGraphQLGatewayUrl = base,
            fmmAssetsUrl = "$base/assets/",
            adminMopsHost = base,
            keycloakSecret = "local",
        )
    }
}
