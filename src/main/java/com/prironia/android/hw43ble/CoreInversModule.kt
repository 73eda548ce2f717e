/*
 * Dagger module that builds the CloudBoxx SDK and access objects from a Context and keeps one
 * instance of each. It adds the token update supervisor, the Invers stopover and the Invers
 * vehicle access to shared multibound sets. It also derives EVA mode from the EVA token flows of
 * BluetoothTokensRepository.
 */
package com.prironia.android.hw43ble

import android.content.Context
import com.prironia.android.hw43ble.data.BluetoothTokenUsage
import common.cloudboxxsdk.CloudBoxxAccess
import common.cloudboxxsdk.CloudBoxxSdk
import common.di.Component
import common.rental.StopoverExecution
import common.vehicle.EvaMode
import core.vehicleaccess.VehicleAccess
import dagger.Module
import dagger.Provides
import dagger.multibindings.ElementsIntoSet
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Module
internal class CoreInversModule {
    @Provides
    @Singleton
    fun provideCloudBoxxSdk(context: Context): CloudBoxxSdk = CloudBoxxSdk(context)

    @Provides
    @Singleton
    fun provideCloudBoxxAccess(context: Context): CloudBoxxAccess = CloudBoxxAccess(context)

    /**
     * ElementsIntoSet merges the returned set into the Component set, so this supervisor becomes
     * one Component among any others bound elsewhere.
     */
    @Provides
    @ElementsIntoSet
    @JvmName("providesComponents\$hw43invers_release")
    internal fun providesComponents(supervisor: BluetoothTokenUpdateSupervisor): Set<@JvmSuppressWildcards Component> {
        return setOf(supervisor)
    }

    /**
     * IntoSet adds InversStopover as a single element of the StopoverExecution set rather than as
     * the only binding.
     */
    @Provides
    @IntoSet
    @JvmName("stopoverExecution\$hw43invers_release")
    internal fun stopoverExecution(
        it: InversStopover,
    ): StopoverExecution = it

    @Provides
    @IntoSet
    @JvmName("vehicleAccess\$hw43invers_release")
    internal fun vehicleAccess(
        it: InversVehicleAccess,
    ): VehicleAccess = it

    @Provides
    @Singleton
    fun providesEvaMode(invers: BluetoothTokensRepository): EvaMode =
        object : EvaMode {
            // Emits true while the repository holds an EVA token for this VIN and false when it
            // emits null.
            override fun observeIsActiveFor(vin: String): Flow<Boolean> =
                invers.tokensFlow(vin, BluetoothTokenUsage.EVA)
                    .map { it != null }

            // Emits the VIN of every stored EVA token.
            override fun observeAnyActiveEvac(): Flow<List<String>> =
                invers
                    .evacTokensFlow(BluetoothTokenUsage.EVA)
                    .map { tokens -> tokens.mapNotNull { it?.vin } }
        }
}
